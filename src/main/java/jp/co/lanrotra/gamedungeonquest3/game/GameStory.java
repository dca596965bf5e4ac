/*
 * Sequential integer ids, 1 to 13, for story and help steps such as opening screens or getting a
 * first skill or equipment; the class holds only these constants.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

public class GameStory {

	public static final int OPEN_MAIN = 1;
	public static final int GET_FIRST_SKILL = 2;
	public static final int GET_SECOND_SKILL = 3;
	public static final int OPEN_EQUIP = 4;
	public static final int GET_FIRST_EQUIP = 5;
	public static final int GET_CHARA = 6;
	public static final int OPEN_SKILL = 7;
	public static final int OPEN_CHARA = 8;
	public static final int HELP_TYPE = 9;
	public static final int OPEN_ONLINE = 10;
	public static final int HELP_OVERKILL_PERFECT = 11;
	public static final int HELP_SP = 12;
	public static final int OPEN_HARD = 13;

}
