/*
 * Normal shop variant: two types, each with five tiered materials plus stones, every execution
 * costing 3; weight rows move toward better ranks as the item index grows.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.game.GameShop;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;

public class DrawableShopNormal extends DrawableShop {
	
	// コンストラクタ
	public DrawableShopNormal(RectF inRect) {
		super(inRect);
	}

	@Override
	public int ItemNeed() {
		return 3;
	}

	@Override
	public String[] TypeText() {
		return new String[]{"装备","技能"};
	}

	@Override
	public SignalMaterial[][] ItemSignal() {
		return new SignalMaterial[][] {
				{
					SignalMaterial.IT_EQ_1,SignalMaterial.IT_EQ_2,SignalMaterial.IT_EQ_3,SignalMaterial.IT_EQ_4,SignalMaterial.IT_EQ_5,SignalMaterial.ST_STONE
				},
				{
					SignalMaterial.IT_SK_1,SignalMaterial.IT_SK_2,SignalMaterial.IT_SK_3,SignalMaterial.IT_SK_4,SignalMaterial.IT_SK_5,SignalMaterial.ST_STONE
				},
		};
	}

	@Override
	public int[][] RateValue() {
		// One row per item position, each summing to 1000; item 0 gives rankE 500 of 1000, that is
		// 50%, while item 4 reaches rankSSS at 5 of 1000, that is 0.5%.
		return new int[][] {
				{500,250,150,75,25,0,0,0},
				{200,400,200,150,50,0,0,0},
				{50,200,400,200,150,0,0,0},
				{0,100,200,400,200,75,25,0},
				{0,50,100,200,400,175,70,5},
				{0,0,0,300,300,250,100,50},
		};
	}

	@Override
	public GameShop generateGameShop() {
		// Builds the shop outcome from the current choice; only the last two arguments differ from
		// the extra shop.
		return new GameShop(
				typeIndex,
				ItemNeed(), ItemSignal()[typeIndex][itemIndex], RateValue()[itemIndex], false,0);
	}

	@Override
	public void execLogging() {
		// Each item index maps to its own log counter; index 5, the stone slot in both rows, has a
		// separate counter of its own.
		switch(itemIndex) {
		case 0: execLogging(SignalMaterial.LOG_G1); break;
		case 1: execLogging(SignalMaterial.LOG_G2); break;
		case 2: execLogging(SignalMaterial.LOG_G3); break;
		case 3: execLogging(SignalMaterial.LOG_G4); break;
		case 4: execLogging(SignalMaterial.LOG_G5); break;
		case 5: execLogging(SignalMaterial.LOG_GSN); break;
		default: break;
		}
	}
	

}
