/*
 * Extra shop variant: two types with three items each, two type-specific materials from
 * GameShop.EX_EQ or GameShop.EX_SK plus stones, each execution costing 3.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.game.GameShop;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;

public class DrawableShopExtra extends DrawableShop {

	public DrawableShopExtra(RectF inRect) {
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
				{GameShop.EX_EQ[0],GameShop.EX_EQ[1],SignalMaterial.ST_STONE},
				{GameShop.EX_SK[0],GameShop.EX_SK[1],SignalMaterial.ST_STONE},
		};
	}

	@Override
	public int[][] RateValue() {
		// One row per item position, each summing to 1000; item 1 gives rankSSS 25 of 1000, that
		// is 2.5%.
		return new int[][] {
				{500,225,100,25,150,0,0,0},
				{475,225,100,25,150,0,0,25},
				{0,0,0,300,300,250,50,100},
		};
	}

	@Override
	public GameShop generateGameShop() {
		// Passes the selected type, cost, chosen material and the weight row of the chosen item;
		// only the last two arguments differ from the normal shop.
		return new GameShop(
				typeIndex,
				ItemNeed(), ItemSignal()[typeIndex][itemIndex], RateValue()[itemIndex], true,5);
	}



	@Override
	public void execLogging() {
		// Counts each execution in a log material chosen by item position; any other index records
		// nothing.
		switch(itemIndex) {
		case 0: execLogging(SignalMaterial.LOG_GX1); break;
		case 1: execLogging(SignalMaterial.LOG_GX2); break;
		case 2: execLogging(SignalMaterial.LOG_GSX); break;
		default: break;
		}
	}
	

}
