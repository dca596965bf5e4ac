/*
 * Base for a screen that keeps a lazily created list of drawables and passes clear, update and
 * draw to each one in the order they were added. Subclasses register drawables through addDrawable
 * and removeDrawable. They also use the view and manager controllers given to the constructor.
 */
package jp.brironor.contents.common.view.scene;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;

/**
 * scene
 *
 */
public abstract class Scene implements SceneController {

    protected SurfaceViewController ctr = null;
    protected SceneMgrController mgr = null;
    private List<Drawable> drawables = null;

    // コンストラクタ
    public Scene(SurfaceViewController inCtr, SceneMgrController inMgr) {
        ctr = inCtr;
        mgr = inMgr;
    }

    // Drawableを追加
    protected void addDrawable(Drawable inDrawable) {
        // The list is created on the first add, so a scene that never adds anything keeps it null,
        // and the lifecycle methods below skip it.
        if (drawables == null)
            drawables = new ArrayList<Drawable>();
        drawables.add(inDrawable);
    }

    // Drawableを削除
    protected void removeDrawable(Drawable inDrawable) {
        if (drawables == null)
            return;
        for (Drawable d : drawables) {
            // Only the first match is cleared and removed. The loop stops right after removal,
            // because changing an ArrayList during a for-each would throw on the next step.
            if (d != null && d.equals(inDrawable)) {
                d.clear();
                drawables.remove(d);
                break;
            }
        }
    }

    // 初期化
    @Override
    public void clear() {
        if (drawables != null) {
            for (Drawable d : drawables) {
                // Drawables stay in the list after clearing, so the scene can still update and
                // draw them afterward.
                d.clear();
            }
        }
    }

    // 画面更新
    @Override
    public void update() {
        if (drawables != null) {
            for (Drawable d : drawables) {
                d.update();
            }
        }
    }

    // 描画
    @Override
    public void draw(Canvas c) {
        if (drawables != null) {
            for (Drawable d : drawables) {
                d.draw(c);
            }
        }
    }

}
