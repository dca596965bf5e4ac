/*
 * Holds a fixed catalogue of stone purchases. Four product ids each map to a stone count, a cost,
 * a request code and a display label, and one more id exists only for the review reward. Each
 * getter compares the given id with equals against the constants in turn, so a null or unknown id
 * gets the empty string or 0.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

public class GameStone {

	public static final String STONE_NAME = "露娜石";

	// 评论加石アイテムID
	private static final String BUY_STONER_ID = "market://details?id=jp.co.lanrotra.gamedungeonquest3";
	// 购入石
	private static final String BUY_STONE1_ID = "game_dungeon_quest_3_01";
	private static final String BUY_STONE2_ID = "game_dungeon_quest_3_02";
	private static final String BUY_STONE3_ID = "game_dungeon_quest_3_03";
	private static final String BUY_STONE4_ID = "game_dungeon_quest_3_04";
	// 评论加石
	private static final String BUY_STONE_LIST_NAME_FOR_REVIEW = "评论就有露娜石GET";

	/**
	 * Name, then the count padded to two digits, then the cost; the first product shows its count
	 * 3 as "03" and cost 100.
	 */
	private static final String BUY_STONE_LIST_NAME = "%s %02d要 %dG";

	// 购入石リクエストコード
	private static final int BUY_STONE1_REQUEST_CODE = 1003;
	private static final int BUY_STONE2_REQUEST_CODE = 1018;
	private static final int BUY_STONE3_REQUEST_CODE = 1036;
	private static final int BUY_STONE4_REQUEST_CODE = 1108;

	// 购入石
	private static final int BUY_STONE1_NUM = 3;
	private static final int BUY_STONE2_NUM = 18;
	private static final int BUY_STONE3_NUM = 36;
	private static final int BUY_STONE4_NUM = 108;

	// 购入石
	private static final int BUY_STONE1_COST = 100;
	private static final int BUY_STONE2_COST = 500;
	private static final int BUY_STONE3_COST = 900;
	private static final int BUY_STONE4_COST = 2700;

	/**
	 * Builds a new array on each call, so a caller changing it does not affect later calls.
	 */
	public static String[] getBuyStoneIds() {
		return new String[] { BUY_STONE1_ID, BUY_STONE2_ID, BUY_STONE3_ID, BUY_STONE4_ID };
	}

	/**
	 * Unlike the four product ids, this id is matched only by getBuyStoneListName; request code,
	 * count and cost all return 0 for it.
	 */
	public static String getBuyStoneIdForReview() {
		return BUY_STONER_ID;
	}

	public static String getBuyStoneListName(String purchase) {
		if(BUY_STONE1_ID.equals(purchase)) {
			return String.format(BUY_STONE_LIST_NAME, STONE_NAME, BUY_STONE1_NUM, BUY_STONE1_COST);
		} else if(BUY_STONE2_ID.equals(purchase)) {
			return String.format(BUY_STONE_LIST_NAME, STONE_NAME, BUY_STONE2_NUM, BUY_STONE2_COST);
		} else if(BUY_STONE3_ID.equals(purchase)) {
			return String.format(BUY_STONE_LIST_NAME, STONE_NAME, BUY_STONE3_NUM, BUY_STONE3_COST);
		} else if(BUY_STONE4_ID.equals(purchase)) {
			return String.format(BUY_STONE_LIST_NAME, STONE_NAME, BUY_STONE4_NUM, BUY_STONE4_COST);
		} else if(BUY_STONER_ID.equals(purchase)) {
			return BUY_STONE_LIST_NAME_FOR_REVIEW;
		}
		return "";
	}

	/**
	 * Each product has its own code, and 0 means no product matched.
	 */
	public static int getBuyStoneRequestCode(String purchase) {
		if(BUY_STONE1_ID.equals(purchase)) {
			return BUY_STONE1_REQUEST_CODE;
		} else if(BUY_STONE2_ID.equals(purchase)) {
			return BUY_STONE2_REQUEST_CODE;
		} else if(BUY_STONE3_ID.equals(purchase)) {
			return BUY_STONE3_REQUEST_CODE;
		} else if(BUY_STONE4_ID.equals(purchase)) {
			return BUY_STONE4_REQUEST_CODE;
		}
		return 0;
	}

	public static int getBuyStoneNum(String purchase) {
		if(BUY_STONE1_ID.equals(purchase)) {
			return BUY_STONE1_NUM;
		} else if(BUY_STONE2_ID.equals(purchase)) {
			return BUY_STONE2_NUM;
		} else if(BUY_STONE3_ID.equals(purchase)) {
			return BUY_STONE3_NUM;
		} else if(BUY_STONE4_ID.equals(purchase)) {
			return BUY_STONE4_NUM;
		}
		return 0;
	}

	/**
	 * The price per stone falls with pack size: 100 for 3 is about 33 each, while 2700 for 108 is
	 * 25 each.
	 */
	public static int getBuyStoneCost(String purchase) {
		if(BUY_STONE1_ID.equals(purchase)) {
			return BUY_STONE1_COST;
		} else if(BUY_STONE2_ID.equals(purchase)) {
			return BUY_STONE2_COST;
		} else if(BUY_STONE3_ID.equals(purchase)) {
			return BUY_STONE3_COST;
		} else if(BUY_STONE4_ID.equals(purchase)) {
			return BUY_STONE4_COST;
		}
		return 0;
	}

}
