/*
 * Sets up the main map scene for normal mode through the same SceneMain hooks as the hard variant.
 * isHard returns false, the main map image and main BGM name are returned, and createSymbol places
 * six quest symbols.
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

public class SceneMainNormal extends SceneMain{


	public SceneMainNormal( SurfaceViewController inCtr, SceneMgrController inMgr ) {
		super(inCtr, inMgr);
	}

	@Override
	public boolean isHard(){
		return false;
	}

	@Override
	public SignalImage getMapImage(){
		return SignalImage.MAP_MAIN;
	}

	@Override
	public String getBgmName(){
		return SignalAudioMusic.MUSIC_M_MAIN.Name();
	}

	@Override
	public void createSymbol( DrawableSymbol in, GameStatus inStatus ){
		// Symbols are created in call order at fixed map coordinates. SceneMainHard uses the same
		// six points, so the two maps keep matching layouts only while both lists are edited
		// together.
		in.create( SignalMaterial.Q_HARD, new PointF( 185, 620 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_MAIN, new PointF( 225, 320 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_EQUIP, new PointF( 340, 530 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_SKILL, new PointF( 80, 500 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_CHARA, new PointF( 310, 200 ), inStatus, ctr.System() );
		in.create( SignalMaterial.Q_ONLINE, new PointF( 130, 175 ), inStatus, ctr.System() );
	}


}
