/*
 * Extra-shop variant of the shop scene. Its menu holds a back button and an extra-list button, it
 * shows its own status title, and it uses a DrawableShopExtra panel. The menu back button returns
 * to the normal shop instead of leaving, while the hardware back still leaves through
 * SceneShop.back().
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableShopExtra;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class SceneShopExtra extends SceneShop {

    public SceneShopExtra(boolean fromOnline, SurfaceViewController inCtr, SceneMgrController inMgr) {
        super(fromOnline, inCtr, inMgr);
    }

    @Override
    protected void setupMenu(DrawableMenu pMenu) {
        pMenu.setupBack(ctr.System());
        pMenu.setupExtraList(ctr.System());
    }

    @Override
    protected String generateStatusText() {
        return "移动商店";
    }

    @Override
    protected DrawableShop generateGameShopDrawable(RectF area) {
        return new DrawableShopExtra(area);
    }

    @Override
    protected void tapToMenuBack(final DrawableMenu pMenu, final boolean isFromOnline) {
        tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // Only the online origin is carried over. The normal shop's own exits then decide
                // between the online and main scenes.
                mgr.setScene(new SceneShopNormal(isFromOnline, ctr, mgr));
            }
        });
    }
}
