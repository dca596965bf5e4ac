/*
 * Defines a fixed catalogue of game identifiers, each constant pairing a numeric ID with an icon
 * image file name and a display name. Constants are grouped by ID range: 1xxxx for the ST_
 * entries, 2xxxx quests, 3xxxx character and buff effects, 4xxxx held materials, 5xxxx TP_
 * entries, 6xxxx online gifts and 9xxxx logs. Callers turn a stored number back into a constant
 * with findByID, fold hard-quest IDs onto their normal quests with convQuestId, and take the
 * character-state subset from valueOfCharaBuf.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

/**
 * 识别符 : ID、图标文件名(MODEL)、名称(NAME)
 */
public enum SignalMaterial {
	// region
	ST_STONE(10001, "m_stone.png", "露娜之金"),
	/**
	 * ST_BUY, ST_INITIAL, ST_REVIEW and ST_STORY share one icon and one display name, so only the
	 * ID tells them apart and lookups must go by ID.
	 */
	ST_BUY(10002, "m_stone.png", "关卡"),
	ST_INITIAL(10003, "m_stone.png", "关卡"),
	ST_REVIEW(10004, "m_stone.png", "关卡"),
	ST_STORY(10005, "m_stone.png", "关卡"),
	ST_APHEAL(10006, "m_item_025b.png", "AP回复"),
	ST_APPLUS(10007, "m_item_025.png", "AP+1"),
	// endregion

	// region
	/**
	 * 任务
	 */
	Q_NORMAL(20000, "m_q_000.png", "前去探险"),
	Q_MAIN(20001, "m_q_001.png", "古塔"),
	Q_EQUIP(20002, "m_q_002.png", "火山"),
	Q_SKILL(20003, "m_q_003.png", "小道"),
	Q_CHARA(20004, "m_q_004.png", "山谷"),
	Q_ONLINE(20005, "m_q_005.png", "斗兽场"),
	/**
	 * Each hard quest ID is its normal quest ID plus 1000, so Q_HARD 21000 pairs with Q_NORMAL
	 * 20000 and Q_CHARA_HARD 21004 with Q_CHARA 20004; convQuestId depends on this fixed offset,
	 * so new hard quests must keep it.
	 */
	Q_HARD(21000, "m_q_100.png", "废都"),
	Q_MAIN_HARD(21001, "m_q_101.png", "荒原"),
	Q_EQUIP_HARD(21002, "m_q_102.png", "丛林"),
	Q_SKILL_HARD(21003, "m_q_103.png", "墓地"),
	Q_CHARA_HARD(21004, "m_q_104.png", "洞穴"),
	// endregion

	// region
	/**
	 * 人物状态
	 */
	SP_CHR_WEAPON(30001, "m_skill_044.png", "横劈"),
	SP_CHR_BLW(30002, "m_skill_082.png", "敲击"),
	/**
	 * Icons and display names repeat across effects (SP_CHR_POISON and SP_CHR_POISON_ATK share
	 * m_skill_024.png), so neither Model() nor Name() can serve as a unique key.
	 */
	SP_CHR_POISON(30003, "m_skill_024.png", "横劈"),
	SP_CHR_STAN(30004, "m_skill_064.png", "竖斩"),
	SP_CHR_FIR(30005, "m_skill_018.png", "火焰"),
	SP_CHR_WAT(30006, "m_skill_005b.png", "水流"),
	SP_CHR_TP_D(30007, "m_skill_013a.png", "魔法"),
	SP_CHR_TP_I(30008, "m_skill_039.png", "支援"),
	SP_CHR_HEAL(30009, "m_skill_011.png", "HP恢复"),
	SP_CHR_HEAL2(30010, "m_skill_011.png", "HP大回复"),
	SP_CHR_DEFUP(30011, "m_skill_045.png", "攻击UP"),
	SP_CHR_WND(30012, "m_skill_001c.png", "异常敲击"),
	SP_CHR_PIK(30013, "m_skill_075.png", "混乱攻击"),
	SP_CHR_TP_F(30014, "m_skill_041.png", "全体打击"),
	SP_CHR_DEATH(30015, "m_skill_062.png", "致命一击"),
	SP_CHR_DODGE(30016, "m_skill_015.png", "防御反击"),
	SP_CHR_TP_H(30017, "m_gauntlet_007.png", "持续追击"),
	SP_CHR_TP_H2(30018, "m_gauntlet_007.png", "弱点攻击"),
	SP_CHR_STRUP(30019, "m_skill_044.png", "力量UP"),
	SP_CHR_DEXUP(30020, "m_skill_047.png", "智力UP"),
	SP_CHR_CUT(30021, "m_skill_072.png", "破甲攻击"),
	SP_CHR_CUT2(30022, "m_skill_072.png", "直接攻击"),
	SP_CHR_TP_A(30023, "m_skill_032.png", "辅助攻击"),
	SP_CHR_SPIKE(30024, "m_skill_042.png", "辅助攻击"),
	SP_CHR_TP_G(30025, "m_we_bow017.png", "闪避攻击"),
	SP_CHR_TP_G2(30026, "m_we_bow017.png", "全力攻击"),
	SP_CHR_POISON_ATK(30027, "m_skill_024.png", "躲避攻击"),
	SP_CHR_STAN_ATK(30028, "m_skill_064.png", "舍命攻击"),
	/**
	 * The thousand block of the ID separates the groups: SP_CHR at 30xxx, this SP_BUF group at
	 * 31xxx, the next SP_BUF group at 32xxx and SP_EXT at 33xxx, each counting up by one.
	 */
	SP_BUF_STR(31001, "m_skill_044.png", "力量提升UP"),
	SP_BUF_DEX(31002, "m_skill_047.png", "轰爆UP"),
	SP_BUF_MGC(31003, "m_skill_046.png", "地震UP"),
	SP_BUF_DMG(31004, "m_skill_068.png", "下一次攻击伤害UP"),
	SP_BUF_PAIN(31005, "m_skill_057.png", "牺牲HP伤害UP"),
	SP_BUF_SUCK(31006, "m_skill_057.png", "HP吸收"),
	SP_BUF_RYU(31007, "m_skill_029.png", "力量和智力UP"),
	SP_BUF_POISON(32001, "m_skill_024.png", "中毒攻击"),
	SP_BUF_HEAL(32002, "m_skill_011.png", "HP恢复"),
	SP_BUF_ATKDOWN(32003, "m_skill_048.png", "敌人攻击DOWN"),
	SP_BUF_DEFDOWN(32004, "m_skill_069.png", "物理攻击力DOWN"),
	SP_BUF_MDFDOWN(32005, "m_skill_071.png", "魔法攻击力DOWN"),
	SP_BUF_STAN(32006, "m_skill_064.png", "奋力攻击"),
	SP_BUF_DEFUP(32007, "m_skill_045.png", "魔法防御UP"),
	SP_BUF_DODGE(32008, "m_skill_015.png", "50%的概率闪避"),
	SP_BUF_LIFE(32009, "m_skill_013b.png", "HP缓慢恢复"),
	SP_BUF_SPIKE(32010, "m_skill_042.png", "反击攻击"),
	SP_EXT_FAR(33001, "m_item_042.png", "背击"),
	SP_EXT_EVIL(33002, "m_skill_080.png", "HP越多伤害UP"),
	SP_EXT_DEATH(33003, "m_skill_041.png", "即死攻击"),
	SP_EXT_VIT(33004, "m_skill_062.png", "HP增加"),
	SP_EXT_AP1(33005, "m_skill_037.png", "攻击恢复AP+1"),
	SP_EXT_AP2(33006, "m_skill_037.png", "攻击回复AP+2"),
	SP_EXT_TYPEUP(33007, "m_skill_068.png", "技能获得经验值UP"),
	SP_EXT_TYPEDOWN(33008, "m_skill_069.png", "技能获得经验值DOWN"),
	SP_EXT_SAVING(33009, "m_skill_013a.png", "偶尔AP不消耗"),
	SP_EXT_WAST(33010, "m_skill_065.png", "偶尔AP消耗增加"),
	SP_EXT_HEAL(33011, "m_skill_011.png", "HP回复量提升"),
	SP_EXT_SP(33012, "m_skill_067.png", "SP增加"),
	// endregion

	// region
	/**
	 * 持有材料
	 */
	IT_EQ_1(40001, "m_item_009.png", "铜矿石"),
	/**
	 * Materials use hundred blocks within 40xxx (EQ from 40001, SK from 40101, ON from 40201),
	 * while the IT_EX entries move to 41xxx.
	 */
	IT_EQ_2(40002, "m_item_012.png", "鸡血石"),
	IT_EQ_3(40003, "m_item_011.png", "鸡血石"),
	IT_EQ_4(40004, "m_mat_033.png", "月光石"),
	IT_EQ_5(40005, "m_other_022b.png", "暗物质"),
	IT_SK_1(40101, "m_book_002c.png", "神秘物质"),
	IT_SK_2(40102, "m_book_004.png", "黄矿石"),
	IT_SK_3(40103, "m_book_005.png", "玉石"),
	IT_SK_4(40104, "m_item_036.png", "矿石"),
	IT_SK_5(40105, "m_acce_003f.png", "碎石"),
	/**
	 * All five IT_ON entries share one icon; the display name alone carries the badge count.
	 */
	IT_ON_1(40201, "m_acce_005.png", "徽章x1"),
	IT_ON_2(40202, "m_acce_005.png", "徽章x5"),
	IT_ON_3(40203, "m_acce_005.png", "徽章x10"),
	IT_ON_4(40204, "m_acce_005.png", "徽章x30"),
	IT_ON_5(40205, "m_acce_005.png", "徽章x120"),
	IT_EX_1_EQ1(41001, "m_item_010.png", "普通"),
	IT_EX_1_EQ2(41002, "m_mat_033c.png", "水属性"),
	IT_EX_1_SK1(41101, "m_mat_021.png", "坚硬"),
	IT_EX_1_SK2(41102, "m_mat_014.png", "神圣"),
	// endregion

	// region
	TP_A(50001, "m_skill_032.png", "锋利"),
	/**
	 * TP_A to TP_J run consecutively from 50001 to 50010 in letter order.
	 */
	TP_B(50002, "m_skill_076.png", "神秘"),
	TP_C(50003, "m_skill_082.png", "重击"),
	TP_D(50004, "m_skill_013a.png", "魔力"),
	TP_E(50005, "m_skill_012.png", "精神"),
	TP_F(50006, "m_skill_041.png", "粉碎"),
	TP_G(50007, "m_we_bow017.png", "速度"),
	TP_H(50008, "m_gauntlet_007.png", "光属性"),
	TP_I(50009, "m_skill_039.png", "魔力"),
	TP_J(50010, "m_skill_067.png", "技能"),
	// endregion

	// region
	/**
	 * 在线礼品
	 */
	ST_ONR_AC01(60001, "m_skill_067.png", "收取在线礼品01"),
	/**
	 * Across the online gift block the ID minus 60000 equals the two-digit suffix in both the
	 * constant name and the display name, e.g. 60012 is ST_ONR_AC12.
	 */
	ST_ONR_AC02(60002, "m_skill_067.png", "收取在线礼品02"),
	ST_ONR_AC03(60003, "m_skill_067.png", "收取在线礼品03"),
	ST_ONR_AC04(60004, "m_skill_067.png", "收取在线礼品04"),
	ST_ONR_AC05(60005, "m_skill_067.png", "收取在线礼品05"),
	ST_ONR_AC06(60006, "m_skill_067.png", "收取在线礼品06"),
	ST_ONR_AC07(60007, "m_skill_067.png", "收取在线礼品07"),
	ST_ONR_AC08(60008, "m_skill_067.png", "收取在线礼品08"),
	ST_ONR_AC09(60009, "m_skill_067.png", "收取在线礼品09"),
	ST_ONR_AC10(60010, "m_skill_067.png", "收取在线礼品10"),
	ST_ONR_AC11(60011, "m_skill_067.png", "收取在线礼品11"),
	ST_ONR_AC12(60012, "m_skill_067.png", "收取在线礼品12"),
	ST_ONR_AC13(60013, "m_skill_067.png", "收取在线礼品13"),
	ST_ONR_AC14(60014, "m_skill_067.png", "收取在线礼品14"),
	ST_ONR_AC15(60015, "m_skill_067.png", "收取在线礼品15"),
	ST_ONR_AC16(60016, "m_skill_067.png", "收取在线礼品16"),
	ST_ONR_AC17(60017, "m_skill_067.png", "收取在线礼品17"),
	ST_ONR_AC18(60018, "m_skill_067.png", "收取在线礼品18"),
	ST_ONR_AC19(60019, "m_skill_067.png", "收取在线礼品19"),
	ST_ONR_AC20(60020, "m_skill_067.png", "收取在线礼品20"),
	ST_ONR_AC21(60021, "m_skill_067.png", "收取在线礼品21"),
	ST_ONR_AC22(60022, "m_skill_067.png", "收取在线礼品22"),
	ST_ONR_AC23(60023, "m_skill_067.png", "收取在线礼品23"),
	ST_ONR_AC24(60024, "m_skill_067.png", "收取在线礼品24"),
	ST_ONR_AC25(60025, "m_skill_067.png", "收取在线礼品25"),
	ST_ONR_AC26(60026, "m_skill_067.png", "收取在线礼品26"),
	ST_ONR_AC27(60027, "m_skill_067.png", "收取在线礼品27"),
	ST_ONR_AC28(60028, "m_skill_067.png", "收取在线礼品28"),
	ST_ONR_AC29(60029, "m_skill_067.png", "收取在线礼品29"),
	ST_ONR_AC30(60030, "m_skill_067.png", "收取在线礼品30"),
	ST_ONR_AC31(60031, "m_skill_067.png", "收取在线礼品31"),
	ST_ONR_AC32(60032, "m_skill_067.png", "收取在线礼品32"),
	ST_ONR_AC33(60033, "m_skill_067.png", "收取在线礼品33"),
	ST_ONR_AC34(60034, "m_skill_067.png", "收取在线礼品34"),
	ST_ONR_AC35(60035, "m_skill_067.png", "收取在线礼品35"),
	ST_ONR_AC36(60036, "m_skill_067.png", "收取在线礼品36"),
	ST_ONR_AC37(60037, "m_skill_067.png", "收取在线礼品37"),
	ST_ONR_AC38(60038, "m_skill_067.png", "收取在线礼品38"),
	ST_ONR_AC39(60039, "m_skill_067.png", "收取在线礼品39"),
	ST_ONR_AC40(60040, "m_skill_067.png", "收取在线礼品40"),
	ST_ONR_AC41(60041, "m_skill_067.png", "收取在线礼品41"),
	ST_ONR_AC42(60042, "m_skill_067.png", "收取在线礼品42"),
	ST_ONR_AC43(60043, "m_skill_067.png", "收取在线礼品43"),
	ST_ONR_AC44(60044, "m_skill_067.png", "收取在线礼品44"),
	ST_ONR_AC45(60045, "m_skill_067.png", "收取在线礼品45"),
	ST_ONR_AC46(60046, "m_skill_067.png", "收取在线礼品46"),
	ST_ONR_AC47(60047, "m_skill_067.png", "收取在线礼品47"),
	ST_ONR_AC48(60048, "m_skill_067.png", "收取在线礼品48"),
	ST_ONR_AC49(60049, "m_skill_067.png", "收取在线礼品49"),
	ST_ONR_AC50(60050, "m_skill_067.png", "收取在线礼品50"),
	ST_ONR_AC51(60051, "m_skill_067.png", "收取在线礼品51"),
	ST_ONR_AC52(60052, "m_skill_067.png", "收取在线礼品52"),
	ST_ONR_AC53(60053, "m_skill_067.png", "收取在线礼品53"),
	ST_ONR_AC54(60054, "m_skill_067.png", "收取在线礼品54"),
	ST_ONR_AC55(60055, "m_skill_067.png", "收取在线礼品55"),
	ST_ONR_AC56(60056, "m_skill_067.png", "收取在线礼品56"),
	ST_ONR_AC57(60057, "m_skill_067.png", "收取在线礼品57"),
	ST_ONR_AC58(60058, "m_skill_067.png", "收取在线礼品58"),
	ST_ONR_AC59(60059, "m_skill_067.png", "收取在线礼品59"),
	ST_ONR_AC60(60060, "m_skill_067.png", "收取在线礼品60"),
	ST_ONR_AC61(60061, "m_skill_067.png", "收取在线礼品61"),
	ST_ONR_AC62(60062, "m_skill_067.png", "收取在线礼品62"),
	ST_ONR_AC63(60063, "m_skill_067.png", "收取在线礼品63"),
	ST_ONR_AC64(60064, "m_skill_067.png", "收取在线礼品64"),
	ST_ONR_AC65(60065, "m_skill_067.png", "收取在线礼品65"),
	ST_ONR_AC66(60066, "m_skill_067.png", "收取在线礼品66"),
	ST_ONR_AC67(60067, "m_skill_067.png", "收取在线礼品67"),
	ST_ONR_AC68(60068, "m_skill_067.png", "收取在线礼品68"),
	ST_ONR_AC69(60069, "m_skill_067.png", "收取在线礼品69"),
	ST_ONR_AC70(60070, "m_skill_067.png", "收取在线礼品70"),
	// endregion

	// region
	ST_ONP_AC(61001, "m_skill_067.png", "收取在线礼品"),
	// endregion

	// region
	/**
	 * 日志
	 */
	LOG_G1(90001, "m_skill_067.png", "日志1"),
	/**
	 * Log IDs run 90001 to 90010, and the number in each display name equals the ID minus 90000.
	 */
	LOG_G2(90002, "m_skill_067.png", "日志2"),
	LOG_G3(90003, "m_skill_067.png", "日志3"),
	LOG_G4(90004, "m_skill_067.png", "日志4"),
	LOG_G5(90005, "m_skill_067.png", "日志5"),
	LOG_GX1(90006, "m_skill_067.png", "日志6"),
	LOG_GX2(90007, "m_skill_067.png", "日志7"),
	LOG_GSN(90008, "m_skill_067.png", "日志8"),
	LOG_GSX(90009, "m_skill_067.png", "日志9"),
	/**
	 * The semicolon here closes the constant list, so any constant added after this one must move
	 * it.
	 */
	LOG_MDL(90010, "m_skill_067.png", "日志10");
	// endregion

	// constants
	private final int ID;
	/**
	 * MODEL holds the icon image file name; NAME holds the display text; ID is the lookup key used
	 * by findByID and convQuestId.
	 */
	private final String MODEL;
	private final String NAME;

	/**
	 * Enum constructors are implicitly private and run once per constant when the class
	 * initialises, so the three final fields never change afterwards.
	 */
	SignalMaterial(final int id, final String model, final String name) {
		this.ID = id;
		this.MODEL = model;
		this.NAME = name;
	}

	/**
	 * 按ID查找, 找不到时返回null
	 */
	public static SignalMaterial findByID(final int id) {
		// Scans constants in declaration order and returns the first one whose ID matches;
		// values() returns a new array on each call, so every lookup pays for a copy plus a linear
		// pass.
		for (final SignalMaterial value : SignalMaterial.values()) {
			if (value.ID == id)
				return value;
		}
		// Reached for any ID no constant carries, such as 0 or 20006, so callers must check for
		// null before use.
		return null;
	}

	/**
	 * 困难任务ID转换为对应的普通任务ID
	 */
	public static int convQuestId(final int materialId) {
		// A single threshold decides the shift: IDs at or above 21000 drop by 1000 and anything
		// lower is returned as is, e.g. 21003 becomes 20003 (Q_SKILL) while 20003 stays 20003; the
		// input must already be a quest ID for the result to mean a quest.
		return (materialId >= SignalMaterial.Q_HARD.ID)
				? materialId - (SignalMaterial.Q_HARD.ID - SignalMaterial.Q_NORMAL.ID) : materialId;
	}

	/**
	 * 人物状态 (SP_CHR_*) 一览
	 */
	public static SignalMaterial[] valueOfCharaBuf() {
		// Builds a new 28-element array of every SP_CHR constant in ID order 30001 to 30028 on
		// each call, so a caller may change its copy without affecting other callers; a new SP_CHR
		// constant must also be added here.
		return new SignalMaterial[] { SP_CHR_WEAPON, SP_CHR_BLW, SP_CHR_POISON, SP_CHR_STAN, SP_CHR_FIR, SP_CHR_WAT,
				SP_CHR_TP_D, SP_CHR_TP_I, SP_CHR_HEAL, SP_CHR_HEAL2, SP_CHR_DEFUP, SP_CHR_WND, SP_CHR_PIK,
				SP_CHR_TP_F, SP_CHR_DEATH, SP_CHR_DODGE, SP_CHR_TP_H, SP_CHR_TP_H2, SP_CHR_STRUP, SP_CHR_DEXUP,
				SP_CHR_CUT, SP_CHR_CUT2, SP_CHR_TP_A, SP_CHR_SPIKE, SP_CHR_TP_G, SP_CHR_TP_G2, SP_CHR_POISON_ATK,
				SP_CHR_STAN_ATK };
	}

	/**
	 * Returns the numeric key that findByID matches against.
	 */
	public int Id() {
		return ID;
	}

	/**
	 * Returns the icon image file name, which several constants share.
	 */
	public String Model() {
		return MODEL;
	}

	/**
	 * Returns the display text, which is not unique across constants.
	 */
	public String Name() {
		return NAME;
	}
}
