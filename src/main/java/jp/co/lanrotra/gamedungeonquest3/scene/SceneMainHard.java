/*
 * Sets up the main map scene for hard mode by overriding SceneMain's hooks. isHard returns true,
 * the map image and BGM name are the hard ones, and createSymbol places six quest symbols on the
 * map, each built from the same GameStatus and controller system.
 */
package jp.co.lanrotra.gamedungeonquest3.scene;

import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableSymbol;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class SceneMainHard extends SceneMain{


	public SceneMainHard( SurfaceViewController inCtr, SceneMgrController inMgr ) {
		super(inCtr, inMgr);
	}

	@Override
	public boolean isHard(){
		return true;
	}

	@Override
	public SignalImage getMapImage(){
		return SignalImage.MAP_HARD;
	}

	@Override
	public String getBgmName(){
		return SignalAudioMusic.MUSIC_M_HARD.Name();
	}

	@Override
	public void createSymbol( DrawableSymbol in, GameStatus inStatus ){
		// The six coordinates are the same as in SceneMainNormal. The first slot holds Q_NORMAL
		// here where the normal map holds Q_HARD, and Q_ONLINE sits at the same point on both
		// maps.
		in.create( SignalMaterial.Q_NORMAL, new PointF( 185, 620 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_MAIN_HARD, new PointF( 225, 320 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_EQUIP_HARD, new PointF( 340, 530 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_SKILL_HARD, new PointF( 80, 500 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_CHARA_HARD, new PointF( 310, 200 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_ONLINE, new PointF( 130, 175 ), inStatus, ctr.System() );
	}


}
