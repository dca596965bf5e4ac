/*
 * Quest table. Each constant binds a quest set ID and level to a background, two BGM tracks, the
 * wave layout, experience rates, treasure and first-clear reward, and the enemy and boss group IDs
 * used by SignalEnemyGroup. The constructor resolves the reward material ID once. findBy and
 * numberOf scan every constant after SignalMaterial.convQuestId maps the set ID. An unknown set
 * gives null or 0 and does not throw.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

/**
 * クエスト : ID、クエストセットの素材ID(SET)、レベル(LEVEL)、背景(BG)、BGMクエスト(BGMQ)、BGMボス(BGMB)、
 * 名称(NAME)、ウェーブ毎の敵数(NUM)、ウェーブ数(TURN)、クリア後のストーリー(STORY)、経験値(EXP)、
 * 経験値の掛率 キャラ・装備・技巧(ECHARA/EEQUIP/ESKILL)、宝箱(TREASURE)、報酬素材ID(RW)とその個数(RN)、
 * 敵グループID(ENEMYS)、ボスグループID(BOSS)、名称とレベル補正の周期(LMOD)、レベル補正の基準(LADD)
 * <p>
 * 困難クエストは通常クエストの行を共有する。findBy と numberOf は SignalMaterial.convQuestId で
 * 困難のクエストセットIDを通常のIDに変換してから検索する。
 * STORY の 2～13 はそれぞれ一行だけに置く (0 は無し、1 は置かない)。
 */
public enum SignalQuest {
	// region
	/**
	 * 古塔 (Q_MAIN 20001)
	 */
	QUEST1001(1001, 20001, 1, SignalImage.Q_001A, SignalAudioMusic.MUSIC_Q_1AA, SignalAudioMusic.MUSIC_Q_1AB, "古塔1层", 2, 3, 2, 10, 1f, 1f, 1f, 101, 0, 0, 101, 201, 1, 0),
	/**
	 * Across QUEST1001 to QUEST1009, NUM climbs from 2 to 5 and TURN from 3 to 5, so floor 1
	 * fights 2 enemies per wave for 3 waves and the top floor fights 5 per wave for 5.
	 */
	QUEST1002(1002, 20001, 2, SignalImage.Q_001B, SignalAudioMusic.MUSIC_Q_1BA, SignalAudioMusic.MUSIC_Q_1BB, "古塔2层", 2, 3, 3, 15, 1f, 1f, 1f, 101, 0, 0, 102, 202, 1, 0),
	/**
	 * First row with a reward: RW 10007 with RN 1. Rows that pass 0 keep RW null and RN 0.
	 */
	QUEST1003(1003, 20001, 3, SignalImage.Q_001C, SignalAudioMusic.MUSIC_Q_1CA, SignalAudioMusic.MUSIC_Q_1CB, "古塔3层", 3, 3, 4, 20, 1f, 1f, 1f, 102, 10007, 1, 103, 203, 1, 0),
	QUEST1004(1004, 20001, 4, SignalImage.Q_001D, SignalAudioMusic.MUSIC_Q_1DA, SignalAudioMusic.MUSIC_Q_1DB, "古塔4层", 3, 4, 6, 30, 1f, 1f, 1f, 103, 0, 0, 104, 204, 1, 0),
	/**
	 * From level 2 to level 8, ENEMYS and BOSS rise with LEVEL (105 and 205 here) while TREASURE
	 * stays one behind at 104.
	 */
	QUEST1005(1005, 20001, 5, SignalImage.Q_001E, SignalAudioMusic.MUSIC_Q_1EA, SignalAudioMusic.MUSIC_Q_1EB, "古塔5层", 3, 4, 7, 40, 1f, 1f, 1f, 104, 10001, 1, 105, 205, 1, 0),
	QUEST1006(1006, 20001, 6, SignalImage.Q_001F, SignalAudioMusic.MUSIC_Q_1FA, SignalAudioMusic.MUSIC_Q_1FB, "古塔6层", 4, 4, 10, 55, 1f, 1f, 1f, 105, 0, 0, 106, 206, 1, 0),
	QUEST1007(1007, 20001, 7, SignalImage.Q_001G, SignalAudioMusic.MUSIC_Q_1GA, SignalAudioMusic.MUSIC_Q_1GB, "古塔7层", 4, 5, 11, 70, 1f, 1f, 1f, 106, 10007, 1, 107, 207, 1, 0),
	QUEST1008(1008, 20001, 8, SignalImage.Q_001H, SignalAudioMusic.MUSIC_Q_1HA, SignalAudioMusic.MUSIC_Q_1HB, "古塔8层", 4, 5, 12, 90, 1f, 1f, 1f, 107, 0, 0, 108, 208, 1, 0),
	/**
	 * The top floor breaks the treasure pattern with 492 and gives three of material 10001, the
	 * only RN above 1 in the table.
	 */
	QUEST1009(1009, 20001, 9, SignalImage.Q_001I, SignalAudioMusic.MUSIC_Q_1IA, SignalAudioMusic.MUSIC_Q_1IB, "古塔顶层", 5, 5, 13, 110, 1f, 1f, 1f, 492, 10001, 3, 109, 209, 1, 0),
	// endregion

	// region
	/**
	 * 火山 (Q_EQUIP 20002)、小道 (Q_SKILL 20003)、山谷 (Q_CHARA 20004)
	 */
	QUEST2001(2001, 20002, 1, SignalImage.Q_002A, SignalAudioMusic.MUSIC_Q_2AA, SignalAudioMusic.MUSIC_Q_2AB, "火山", 3, 4, 5, 30, 0.5f, 2f, 0.5f, 202, 10006, 1, 110, 210, 1, 0),
	/**
	 * Like the volcano row it leaves 40 base EXP, but here ESKILL is 2f and the other two rates
	 * are 0.5f.
	 */
	QUEST3001(3001, 20003, 1, SignalImage.Q_003A, SignalAudioMusic.MUSIC_Q_3AA, SignalAudioMusic.MUSIC_Q_3AB, "小道", 3, 4, 8, 40, 0.5f, 0.5f, 2f, 302, 10006, 1, 111, 211, 1, 0),
	/**
	 * ECHARA is 2f here; each of the three side quests doubles one of the three rates and halves
	 * the other two.
	 */
	QUEST4001(4001, 20004, 1, SignalImage.Q_004A, SignalAudioMusic.MUSIC_Q_4AA, SignalAudioMusic.MUSIC_Q_4AB, "山谷", 3, 4, 9, 50, 2f, 0.5f, 0.5f, 103, 10006, 1, 112, 212, 1, 0),
	// endregion

	// region
	/**
	 * 斗兽场 (Q_ONLINE 20005) : レベルはサーバーの quest_level
	 */
	QUEST5001(5001, 20005, 1, SignalImage.Q_005A, SignalAudioMusic.MUSIC_Q_5AA, SignalAudioMusic.MUSIC_Q_5AB, "斗兽场初级", 3, 3, 0, 30, 1f, 1f, 1f, 402, 0, 0, 113, 213, 1, 0),
	/**
	 * Arena rows have STORY 0, so clearing them writes no story number; LEVEL only orders them
	 * inside set 20005.
	 */
	QUEST5002(5002, 20005, 2, SignalImage.Q_005B, SignalAudioMusic.MUSIC_Q_5BA, SignalAudioMusic.MUSIC_Q_5BB, "斗兽场中级", 4, 4, 0, 50, 1f, 1f, 1f, 404, 0, 0, 114, 214, 1, 0),
	/**
	 * This row reuses the MUSIC_Q_5BA and MUSIC_Q_5BB pair of QUEST5002, so rows may share tracks.
	 */
	QUEST5003(5003, 20005, 3, SignalImage.Q_005C, SignalAudioMusic.MUSIC_Q_5BA, SignalAudioMusic.MUSIC_Q_5BB, "斗兽场高级", 5, 5, 0, 70, 1f, 1f, 1f, 492, 0, 0, 115, 215, 1, 0);
	// endregion

	// constants
	/**
	 * ID
	 */
	private final int ID;

	/**
	 * クエストセットの素材ID (通常の Q_*)
	 */
	private final int SET;

	/**
	 * クエストセット内のレベル (1～)
	 */
	private final int LEVEL;

	/**
	 * 背景画像
	 */
	private final SignalImage BG;

	/**
	 * BGM クエスト
	 */
	private final SignalAudioMusic BGMQ;

	/**
	 * BGM ボス
	 */
	private final SignalAudioMusic BGMB;

	/**
	 * 名称
	 */
	private final String NAME;

	/**
	 * ウェーブ毎の敵数 (1～6)
	 */
	private final int NUM;

	/**
	 * ウェーブ数、最後のウェーブはボス
	 */
	private final int TURN;

	/**
	 * 最新レベルのクリア時に ST_STORY へ書くストーリー番号 (0 は無し)
	 */
	private final int STORY;

	/**
	 * 基本経験値
	 */
	private final int EXP;

	/**
	 * 経験値の掛率 (キャラ)
	 */
	private final float ECHARA;

	/**
	 * 経験値の掛率 (装備)
	 */
	private final float EEQUIP;

	/**
	 * 経験値の掛率 (技巧)
	 */
	private final float ESKILL;

	/**
	 * 宝箱の種類 (GameQuest.generateTreasure)
	 */
	private final int TREASURE;

	/**
	 * 初回クリア時の報酬素材、無しは null
	 */
	private final SignalMaterial RW;

	/**
	 * 報酬素材の個数
	 */
	private final int RN;

	/**
	 * 敵グループID (SignalEnemyGroup)
	 */
	private final int ENEMYS;

	/**
	 * ボスグループID (SignalEnemyGroup)、無しは 0
	 */
	private final int BOSS;

	/**
	 * 名称の番号とレベル補正の周期 (1 以上)
	 */
	private final int LMOD;

	/**
	 * レベル補正の基準、0 以下は補正無し
	 */
	private final int LADD;

	/**
	 * Arguments follow the row layout from left to right; LMOD is 1 and LADD is 0 in every row.
	 */
	SignalQuest(final int id, final int set, final int level, final SignalImage bg, final SignalAudioMusic bgmq,
			final SignalAudioMusic bgmb, final String name, final int num, final int turn, final int story,
			final int exp, final float echara, final float eequip, final float eskill, final int treasure,
			final int rw, final int rn, final int enemys, final int boss, final int lmod, final int ladd) {
		this.ID = id;
		this.SET = set;
		this.LEVEL = level;
		this.BG = bg;
		this.BGMQ = bgmq;
		this.BGMB = bgmb;
		this.NAME = name;
		this.NUM = num;
		this.TURN = turn;
		this.STORY = story;
		this.EXP = exp;
		this.ECHARA = echara;
		this.EEQUIP = eequip;
		this.ESKILL = eskill;
		this.TREASURE = treasure;
		// 素材IDはここで解決する (0 は null)
		this.RW = SignalMaterial.findByID(rw);
		this.RN = rn;
		this.ENEMYS = enemys;
		this.BOSS = boss;
		this.LMOD = lmod;
		this.LADD = ladd;
	}

	/**
	 * クエストセットとレベルで検索、見つからない場合は null を返す
	 */
	public static SignalQuest findBy(final int questSetId, final int level) {
		// 困難クエストは通常クエストの行を使う
		final int setId = SignalMaterial.convQuestId(questSetId);
		// The first match on both SET and LEVEL wins: findBy(20001, 3) returns QUEST1003, and
		// findBy(20001, 10) returns null.
		for (final SignalQuest value : SignalQuest.values()) {
			if (value.SET == setId && value.LEVEL == level)
				return value;
		}
		return null;
	}

	/**
	 * クエストセットのレベル数
	 */
	public static int numberOf(final int questSetId) {
		// Counts the rows of the mapped set: 9 for 20001, 3 for 20005, 1 for 20002, and 0 for an
		// unknown set.
		final int setId = SignalMaterial.convQuestId(questSetId);
		int number = 0;
		for (final SignalQuest value : SignalQuest.values()) {
			if (value.SET == setId)
				number++;
		}
		return number;
	}

	public int Id() {
		return ID;
	}

	public SignalImage Bg() {
		return BG;
	}

	public SignalAudioMusic Bgmq() {
		return BGMQ;
	}

	public SignalAudioMusic Bgmb() {
		return BGMB;
	}

	public String Name() {
		return NAME;
	}

	public int Num() {
		return NUM;
	}

	public int Turn() {
		return TURN;
	}

	public int Story() {
		return STORY;
	}

	public int Exp() {
		return EXP;
	}

	public float Echara() {
		return ECHARA;
	}

	public float Eequip() {
		return EEQUIP;
	}

	public float Eskill() {
		return ESKILL;
	}

	public int Treasure() {
		return TREASURE;
	}

	/**
	 * Null for rows declared with RW 0, such as QUEST1001.
	 */
	public SignalMaterial Rw() {
		return RW;
	}

	public int Rn() {
		return RN;
	}

	public int Enemys() {
		return ENEMYS;
	}

	/**
	 * Every row has a nonzero BOSS, from 201 to 215.
	 */
	public int Boss() {
		return BOSS;
	}

	public int Lmod() {
		return LMOD;
	}

	public int Ladd() {
		return LADD;
	}
}
