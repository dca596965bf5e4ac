/*
 * Keeps timed bonuses bought with stones. Starting one stores its value with start and end times
 * in GameSharedPreferences. getActiveValue later reports that value only while the current time
 * lies between those times.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;

public class GameStoneBonus {

	/**
	 * Tier 1 needs 1 stone for value 2 and tier 2 needs 3 for value 3; both last 60 minutes.
	 */
	private final BonusData[] BONUS_DATAS = { //
			new BonusData(1, 2, 60), //
			new BonusData(3, 3, 60), //
	};

	public final List<BonusData> BONUS_LIST = new ArrayList<BonusData>();

	public GameStoneBonus() {
		for (BonusData d : BONUS_DATAS) {
			BONUS_LIST.add(d);
		}
	}

	/**
	 * Uses the stored value even after it has expired, and leaves a " %s " placeholder for the
	 * caller to fill.
	 */
	public static String getNameFormat(Context aContext) {
		return String.format("报酬%d", GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.STONE_BONUS, aContext)) + " %s ";
	}

	// 奖励结束时间
	public static long getEndTime(Context aContext) {
		return GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, aContext);
	}

	// 获得当前有效的奖励值
	public static int getActiveValue(Context aContext) {
		int aSV = GameSharedPreferences.loadValue(GameSharedPreferences.VALUE.STONE_BONUS, aContext);
		if (aSV > 0) {
			long aNT = new Date().getTime();
			long aST = GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, aContext);
			long aET = GameSharedPreferences.loadLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, aContext);
			// A start time after now means the clock is behind the last recorded check, and the
			// bonus then reads as 0.
			if (aST <= 0 || aST > aNT) {
				aSV = 0;
			}
			if (aET <= 0 || aET < aNT) {
				aSV = 0;
			}
			// Each active check moves the stored start time to now, so setting the clock back past
			// any earlier check ends the bonus.
			if (aSV > 0) {
				GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, aNT, aContext);
			}
		} else {
			aSV = 0;
		}
		return aSV;
	}

	public final class BonusData {
		public final int StoneNum;
		public final int Value;
		public final int Time;

		public BonusData(int aNum, int aVal, int aTime) {
			StoneNum = aNum;
			Value = aVal;
			Time = aTime;
		}

		/**
		 * Time is in minutes; 60 or more shows whole hours (60 gives 1), and less shows the raw
		 * minutes in the same wording.
		 */
		public String getName() {
			return Time >= 60 ? //
					String.format("报酬%d/%d时间", Value, Time / 60) //
					: String.format("报酬%d/%d时间", Value, Time) //
			;
		}

		/**
		 * Tier 2 (value 3) may start while value 2 runs, but tier 1 is refused while any value of
		 * 2 or more is active.
		 */
		public boolean isEnableStart(final int aStn, final Context aCont) {
			return aStn >= StoneNum && getActiveValue(aCont) < Value;
		}

		public void execStart(final Context aCont) {
			long aST = new Date().getTime();
			// Minutes become milliseconds: 60 gives 3,600,000 ms after the start.
			long aET = aST + Time * 60 * 1000;
			GameSharedPreferences.saveValue(GameSharedPreferences.VALUE.STONE_BONUS, Value, aCont);
			GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_STIME, aST, aCont);
			GameSharedPreferences.saveLongValue(GameSharedPreferences.VALUE.STONE_BONUS_ETIME, aET, aCont);
		}
	}
}
