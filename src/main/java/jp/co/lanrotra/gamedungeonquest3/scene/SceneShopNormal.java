/*
 * Normal-shop variant of the shop scene. It shows its own status title and uses a
 * DrawableShopNormal panel. Its menu back button leaves the shop by the same rule as
 * SceneShop.back(): to the online scene when entered from there, otherwise to the hard or normal
 * main map by the saved MAP_HARD flag.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableMenu;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableShop;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableShopNormal;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * The normal shop has a back button and the extra-shop button in its menu.
 */
public class SceneShopNormal extends SceneShop {

    public SceneShopNormal(boolean fromOnline, SurfaceViewController inCtr, SceneMgrController inMgr) {
        super(fromOnline, inCtr, inMgr);
    }

    @Override
    protected void setupMenu(DrawableMenu pMenu) {
        pMenu.setupBack(ctr.System());
        // The shop-extra button set up here is handled in SceneShop.tap and opens SceneShopExtra.
        pMenu.setupShopExtra(ctr.System());
    }

    @Override
    protected String generateStatusText() {
        return "商店";
    }

    @Override
    protected DrawableShop generateGameShopDrawable(RectF area) {
        return new DrawableShopNormal(area);
    }

    @Override
    protected void tapToMenuBack(final DrawableMenu pMenu, final boolean isFromOnline) {
        tapOnDrawable(pMenu.getDrawableBack(), SignalAudioSound.SE_BUTTON, new DrawableListener() {
            @Override
            public void onMotionEnd() {
                // MAP_HARD is read when the button motion ends, not when the scene was built, so
                // the saved flag at that moment picks the map.
                if(isFromOnline)
                    mgr.setScene(new SceneOnline(ctr, mgr));
                else if(GameSharedPreferences.loadFlag(GameSharedPreferences.FLAG.MAP_HARD, ctr.Context()))
                    mgr.setScene(new SceneMainHard(ctr, mgr));
                else
						mgr.setScene(new SceneMainNormal(ctr, mgr));
				}
		});
    }
}
