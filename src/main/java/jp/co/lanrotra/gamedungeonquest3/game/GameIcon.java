/*
 * Caches icon drawables by key for the whole game. get() returns a copy of a stored entry whose
 * bitmap is still present; otherwise it drops that entry, loads a new drawable and stores it. The
 * instance returned on that first load is the stored one itself, while later calls receive copies.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import java.util.HashMap;
import java.util.Map;

import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;

/**
 * ゲーム中で使用するアイコン用のDrawableを生成します。
 * 生成されたDrawableは、原則削除されず保持され続けます。
 */
public class GameIcon
{

    public static final String KEY = "GAME_ICON_KEY";

    //////////////////////////////////////////////////////////////////////////////

    /**
     * アイコンリソースによる描画を保持する変数
     */
    private Map<String, Drawable> drawables = null;

    /**
     * コンストラクタ
     */
    public GameIcon()
    {
        drawables = new HashMap<String, Drawable>();
    }

    /**
     * アイコン保持領域を解放します。
     */
    public void clear()
    {
        // Map entries are kept; the next get() on a key whose bitmap data is gone discards that
        // entry and reloads it.
        for(Drawable drawable : drawables.values())
        {
            if(drawable != null)
            {
                drawable.clear();
            }
        }
    }

    /**
     * アイコンをロードあるいは、ロード済アイコンを返します。
     * @param iconKey
     * @param system
     * @return A new Drawable
     */
    public Drawable get(String iconKey, AppSystem system)
    {
        if (drawables.containsKey(iconKey))
        {
            Drawable drawable = drawables.get(iconKey);
            // A null bitmap marks an entry whose data is gone, so it is removed and reloaded
            // below.
            if (drawable.getBitmapData() != null)
            {
                //クリアされていない
                return new Drawable(drawable);
            }
            else
            {
                drawable.clear();
                drawables.remove(iconKey);
            }
        }

        Drawable drawable = new Drawable(iconKey, null, system);
        drawables.put(iconKey, drawable);
        return drawable;
    }

}
