/*
 * Skill table holding normal, combo, enemy and SP skills as constants. Each constant has an icon
 * file, a name, a rank, STR, DEX and MGC values, six attribute weights, material links, an AP
 * cost, a target count, and a script of motions. The constructor turns the type, special and EX
 * material IDs into SignalMaterial constants once, so Type(), Sp() and Ex() need no lookup when
 * used, and findByID maps a stored ID back to its constant. ACTIONS, EFFECTS, SOUNDS and VALUES
 * run in parallel: index i of each describes the i-th motion. For example, SKILL2012 plays
 * E_POISON then E_PIK twice, each at 0.7. IDs are grouped by range: 20001–27101 normal,
 * 29001–29053 combo, 30001–30007 enemy and 40001–40007 SP.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

/**
 * スキル : ID、アイコン画像(MODEL)、名称(NAME)、ランク(RANK)、力・技・魔(STR/DEX/MGC)、
 * 斬・突・打・火・水・風の属性値(CUT～WND)、タイプ・特殊・EXの素材ID(TYPE/SP/EX)、特殊の基本値(VAL)、
 * 消費AP(AP)、攻撃対象数(NUM)、コンボ(COMBO)、モーション(ACTIONS/EFFECTS/SOUNDS/VALUES)
 * <p>
 * SignalCharaModel と SignalEnemy は自分の初期化中に findByID を呼ぶため、
 * この列挙の初期化からその二つを参照してはならない。
 */
public enum SignalSkill {
	// region
	/**
	 * 通常スキル : 定数名 SKILLabcd は ID 2abcd、ランク a+1 (E～SSS)。SKILL7101 のみ移動商店用 (EX)
	 */
	SKILL0001(20001, "m_skill_072.png", "斩击", 1, 2, 1, 0, 0.8f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1f }),

	/**
	 * CUT 0.6 and BLW 0.4 sum to 1; one AT1 motion at 1.6 costs 2 AP, against SKILL0001's 0 AP at
	 * 1.
	 */
	SKILL0002(20002, "m_skill_072.png", "重斩", 1, 4, 0, 0, 0.6f, 0f, 0.4f, 0f, 0f, 0f, 50001, 0, 0, 0, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 1.6f }),

	/**
	 * Self skill: NUM 0 and a single -1 value make it a buff with no damage, carrying SP 31004 at
	 * VAL 4 for 1 AP.
	 */
	SKILL0003(20003, "m_skill_068.png", "蓄力", 1, 2, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50003, 31004, 0, 4, 1, 0, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE },
			new float[] { -1f }),

	/**
	 * Pure PIK 0.8 on type 50002; one target, 1 AP, multiplier 1.2.
	 */
	SKILL0004(20004, "m_skill_075.png", "突刺", 1, 2, 2, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 1, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 1.2f }),

	/**
	 * SP 32006 is attached with VAL 0, unlike SKILL0003's VAL 4; one target at 1 for 3 AP.
	 */
	SKILL0005(20005, "m_skill_064.png", "震击", 1, 4, 0, 0, 0f, 0f, 0.8f, 0f, 0f, 0f, 50003, 32006, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1f }),

	/**
	 * NUM 2 reaches two targets with an AT2 motion; FIR and WND take 0.5 each, and MGC is the only
	 * nonzero stat.
	 */
	SKILL0007(20007, "m_skill_018.png", "炎风", 1, 0, 0, 4, 0f, 0f, 0f, 0.5f, 0f, 0.5f, 50004, 0, 0, 0, 3, 2, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE },
			new float[] { 1f }),

	/**
	 * Second self skill (NUM 0): VAL 10 on SP 32002, played as ATS with E_HEAL and a -1 buff
	 * value.
	 */
	SKILL0009(20009, "m_skill_011.png", "治愈", 1, 0, 0, 2, 0f, 0f, 0f, 0f, 0f, 0f, 50005, 32002, 0, 10, 2, 0, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_HEAL },
			new SignalAudioSound[] { SignalAudioSound.SE_E_HEAL },
			new float[] { -1f }),

	/**
	 * Two motions of 0.8 each add up to 1.6, the same total as SKILL0002's single hit; the effects
	 * differ (E_CUT then E_CUT2) while both sounds are SE_E_CUT.
	 */
	SKILL0012(20012, "m_skill_072.png", "双斩", 1, 2, 2, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 0, 0, 0, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { 0.8f, 0.8f }),

	/**
	 * NUM 3 with the ATM action; each target takes 0.8 for 3 AP.
	 */
	SKILL0013(20013, "m_skill_072.png", "横扫", 1, 3, 0, 0, 0.6f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 3, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 0.8f }),

	/**
	 * Two 0.7 motions total 1.4 for 2 AP; DEX 3 outweighs STR 1.
	 */
	SKILL0016(20016, "m_skill_075.png", "连射", 1, 1, 3, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50007, 0, 0, 0, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.7f, 0.7f }),

	/**
	 * Rank 2 starts here with the 21xxx IDs; CUT 1 alone, hit at 1.4 for 2 AP.
	 */
	SKILL1001(21001, "m_skill_072.png", "居合", 2, 6, 2, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.4f }),

	/**
	 * A -1 buff step (ATS, E_EVIL) comes before a 1.2 hit, so one skill both applies SP 31005 at
	 * VAL 5 and damages one target.
	 */
	SKILL1002(21002, "m_skill_057.png", "舍身突", 2, 3, 5, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 31005, 0, 5, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_EVIL, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EVIL, SignalAudioSound.SE_E_PIK },
			new float[] { -1f, 1.2f }),

	/**
	 * MGC 8 and WAT 0.8, with a single AT2 motion at 1.2.
	 */
	SKILL1008(21008, "m_skill_005b.png", "水弹", 2, 0, 0, 8, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 0, 0, 0, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_WATER },
			new float[] { 1.2f }),

	/**
	 * Heavier than SKILL0002: STR 8 and BLW 0.8, a hit at 1.6 for 3 AP.
	 */
	SKILL1011(21011, "m_skill_082.png", "落锤", 2, 8, 0, 0, 0f, 0f, 0.8f, 0f, 0f, 0f, 50003, 0, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 1.6f }),

	/**
	 * SP 33002 with VAL 0; a single hit at 1.5 for 3 AP.
	 */
	SKILL1019(21019, "m_skill_080.png", "血刃", 2, 7, 1, 0, 0.8f, 0f, 0f, 0f, 0f, 0f, 50001, 33002, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_EVIL },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EVIL },
			new float[] { 1.5f }),

	/**
	 * Rank 3 starts here; STR 10, DEX 2 and MGC 2 are all nonzero, with SP 32004 at VAL 4 and a
	 * hit at 1.5.
	 */
	SKILL2003(22003, "m_skill_069.png", "碎甲", 3, 10, 2, 2, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32004, 0, 4, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1.5f }),

	/**
	 * Charge, then an AT2 strike: values -1 and 1.2; SP 31003 at VAL 6, and WND 0.8 is the only
	 * attribute.
	 */
	SKILL2010(22010, "m_skill_046.png", "雷击", 3, 0, 2, 12, 0f, 0f, 0f, 0f, 0f, 0.8f, 50005, 31003, 0, 6, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_THUNDER },
			new float[] { -1f, 1.2f }),

	/**
	 * Three AT1 motions at 0.7 total 2.1; the first effect is E_POISON, but its value is positive,
	 * so that motion still deals damage.
	 */
	SKILL2012(22012, "m_skill_024.png", "毒连刺", 3, 4, 10, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 32001, 0, 3, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_POISON, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.7f, 0.7f, 0.7f }),

	/**
	 * ATS at -1, then one hit at 1; SP 31002 at VAL 6 for 2 AP.
	 */
	SKILL2016(22016, "m_skill_047.png", "闪击", 3, 6, 8, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 31002, 0, 6, 2, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1f }),

	/**
	 * SP 32008 at VAL 1; values -1 then 1.2 on one target for 3 AP.
	 */
	SKILL2017(22017, "m_skill_015.png", "残影", 3, 3, 11, 0, 0f, 0.6f, 0f, 0f, 0f, 0f, 50007, 32008, 0, 1, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_PIK },
			new float[] { -1f, 1.2f }),

	/**
	 * Same shape as SKILL2010 but with WAT 0.8, SP 32007 and VAL 3.
	 */
	SKILL2020(22020, "m_skill_045.png", "冰枪", 3, 2, 0, 12, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32007, 0, 3, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_ICE },
			new float[] { -1f, 1.2f }),

	/**
	 * Rank 4 starts here; ATM at 1 on two targets.
	 */
	SKILL3001(23001, "m_skill_072.png", "旋风斩", 4, 20, 6, 0, 0.8f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 3, 2, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1f }),

	/**
	 * ATM at 0.9 on three targets for 4 AP, with SP 32003 at VAL 4.
	 */
	SKILL3002(23002, "m_skill_048.png", "裂地", 4, 22, 0, 6, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32003, 0, 4, 4, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_EARTH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EARTH },
			new float[] { 0.9f }),

	/**
	 * A single E_SLICE hit at 1.6; DEX 20 is twice STR 10.
	 */
	SKILL3003(23003, "m_skill_075.png", "破空", 4, 10, 20, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_SLICE },
			new float[] { 1.6f }),

	/**
	 * PIK 1 with a 2.0 hit and SP 33003 at VAL 0, for 4 AP.
	 */
	SKILL3006(23006, "m_skill_041.png", "穿心", 4, 8, 22, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 33003, 0, 0, 4, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 2f }),

	/**
	 * ATS, then two AT1 hits at 1 each, so 2 in damage after the -1 buff; SP 31001 at VAL 10.
	 */
	SKILL3007(23007, "m_skill_044.png", "狂斩", 4, 24, 6, 0, 0.8f, 0f, 0.2f, 0f, 0f, 0f, 50001, 31001, 0, 10, 4, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1f, 1f }),

	/**
	 * MGC 30, FIR 1, one AT2 motion at 1.6.
	 */
	SKILL3008(23008, "m_skill_018.png", "火球", 4, 0, 0, 30, 0f, 0f, 0f, 1f, 0f, 0f, 50004, 0, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE },
			new float[] { 1.6f }),

	/**
	 * ATM on three targets at 0.9; SP 32005 at VAL 6.
	 */
	SKILL3012(23012, "m_skill_071.png", "冰雨", 4, 0, 4, 26, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32005, 0, 6, 4, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE },
			new float[] { 0.9f }),

	/**
	 * AT2 reaching two targets at 1.2 for 4 AP.
	 */
	SKILL3013(23013, "m_skill_001c.png", "落雷", 4, 0, 0, 30, 0f, 0f, 0f, 0f, 0f, 0.8f, 50005, 0, 0, 0, 4, 2, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 1.2f }),

	/**
	 * Mixed stats of 6, 6 and 18 with CUT 0.3 and WND 0.5; it uses AT2 with the E_CUT2 effect at
	 * 1.4.
	 */
	SKILL3014(23014, "m_skill_001c.png", "风刃", 4, 6, 6, 18, 0.3f, 0f, 0f, 0f, 0f, 0.5f, 50005, 0, 0, 0, 3, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.4f }),

	/**
	 * Shares SP 31005 with SKILL1002 but at VAL 12; values -1 then 1.6 on type 50010.
	 */
	SKILL3018(23018, "m_skill_057.png", "血咒", 4, 10, 0, 20, 0f, 0f, 0f, 0.2f, 0f, 0.2f, 50010, 31005, 0, 12, 4, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_EVIL, SignalEffectModel.E_CURSE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EVIL, SignalAudioSound.SE_E_CURSE },
			new float[] { -1f, 1.6f }),

	/**
	 * Rank 5 starts here; ATM on four targets at 0.8, with SP 32001 at VAL 6.
	 */
	SKILL4002(24002, "m_skill_024.png", "毒雾", 5, 0, 6, 36, 0f, 0f, 0f, 0f, 0.4f, 0.4f, 50009, 32001, 0, 6, 4, 4, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_POISON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON },
			new float[] { 0.8f }),

	/**
	 * STR 36 and DEX 12; one AT1 hit at 2 for 5 AP.
	 */
	SKILL4003(24003, "m_skill_072.png", "天剑", 5, 36, 12, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_TENKEN },
			new float[] { 2f }),

	/**
	 * Four motions: a -1 buff, then three 0.8 hits (2.4 in all); the effect changes per hit
	 * (E_CUT, E_PIK, E_CUT2) while the action stays AT1.
	 */
	SKILL4006(24006, "m_skill_015.png", "乱舞", 5, 18, 30, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 32008, 0, 1, 4, 2, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_PIK, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 0.8f, 0.8f, 0.8f }),

	/**
	 * STR 48 and BLW 1; one hit at 2.2 for 5 AP.
	 */
	SKILL4008(24008, "m_skill_082.png", "巨斧击", 5, 48, 0, 0, 0f, 0f, 1f, 0f, 0f, 0f, 50003, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 2.2f }),

	/**
	 * ATM on three targets at 1, with FIR 0.8.
	 */
	SKILL4009(24009, "m_skill_018.png", "爆炎", 5, 0, 0, 48, 0f, 0f, 0f, 0.8f, 0f, 0f, 50004, 0, 0, 0, 5, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1f }),

	/**
	 * Three 0.7 hits total 2.1; PIK 0.6 and WND 0.4, with all three stats nonzero.
	 */
	SKILL4010(24010, "m_skill_075.png", "疾风箭", 5, 8, 36, 4, 0f, 0.6f, 0f, 0f, 0f, 0.4f, 50007, 0, 0, 0, 4, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.7f, 0.7f, 0.7f }),

	/**
	 * ATM at 1.2 on two targets; CUT 0.8 with WND 0.2.
	 */
	SKILL4014(24014, "m_skill_072.png", "斩月", 5, 30, 18, 0, 0.8f, 0f, 0f, 0f, 0f, 0.2f, 50001, 0, 0, 0, 4, 2, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.2f }),

	/**
	 * A -1 buff step shown with E_HEAL, then a 1.4 AT2 strike with E_MANA; SP 32009 at VAL 8.
	 */
	SKILL4015(24015, "m_skill_013b.png", "圣光", 5, 0, 8, 40, 0f, 0f, 0f, 0.2f, 0f, 0.5f, 50005, 32009, 0, 8, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_HEAL, SignalEffectModel.E_MANA },
			new SignalAudioSound[] { SignalAudioSound.SE_E_HEAL, SignalAudioSound.SE_E_MANA },
			new float[] { -1f, 1.4f }),

	/**
	 * Five motions: -1, then four 0.6 hits totalling 2.4; type 50008 appears only here and in
	 * SKILLC30.
	 */
	SKILL4018(24018, "m_skill_057.png", "连环拳", 5, 30, 18, 0, 0f, 0f, 0.8f, 0f, 0f, 0f, 50008, 31006, 0, 10, 4, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW },
			new float[] { -1f, 0.6f, 0.6f, 0.6f, 0.6f }),

	/**
	 * Two AT2 motions with unequal values, 1.4 and 0.6 (2 in total), and different effects, E_ICE
	 * then E_WATER.
	 */
	SKILL4020(24020, "m_skill_005b.png", "冰河", 5, 0, 0, 48, 0f, 0f, 0f, 0f, 1f, 0f, 50009, 0, 0, 0, 5, 2, false,
			new SignalCharaAction[] { SignalCharaAction.AT2, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_ICE, SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE, SignalAudioSound.SE_E_WATER },
			new float[] { 1.4f, 0.6f }),

	/**
	 * Rank 6 starts here; two 1.2 hits, 2.4 in total.
	 */
	SKILL5001(25001, "m_skill_072.png", "真空斩", 6, 48, 16, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { 1.2f, 1.2f }),

	/**
	 * Three 0.9 hits total 2.7; the last effect and sound switch to SLICE.
	 */
	SKILL5002(25002, "m_skill_075.png", "三段突", 6, 20, 44, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_SLICE },
			new float[] { 0.9f, 0.9f, 0.9f }),

	/**
	 * ATM on four targets at 1; SP 32006 at VAL 0, for 6 AP.
	 */
	SKILL5003(25003, "m_skill_064.png", "大地震", 6, 50, 0, 14, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32006, 0, 0, 6, 4, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_EARTH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EARTH },
			new float[] { 1f }),

	/**
	 * BLW 0.4 with FIR 0.6; ATM on three targets at 1.2.
	 */
	SKILL5004(25004, "m_skill_018.png", "流星", 6, 16, 0, 48, 0f, 0f, 0.4f, 0.6f, 0f, 0f, 50004, 0, 0, 0, 6, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1.2f }),

	/**
	 * DEX 8, MGC 56 and WND 1; AT2 on two targets at 1.3.
	 */
	SKILL5005(25005, "m_skill_001c.png", "风暴", 6, 0, 8, 56, 0f, 0f, 0f, 0f, 0f, 1f, 50005, 0, 0, 0, 5, 2, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 1.3f }),

	/**
	 * Same stats and attributes as SKILL5020 (30/0/34, BLW and WND 0.5), but this one hits three
	 * targets at 1 with ATM.
	 */
	SKILL5006(25006, "m_skill_082.png", "龙卷", 6, 30, 0, 34, 0f, 0f, 0.5f, 0f, 0f, 0.5f, 50010, 0, 0, 0, 5, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1f }),

	/**
	 * DEX 60 is the only stat; one hit at 2.2.
	 */
	SKILL5008(25008, "m_skill_075.png", "影缝", 6, 0, 60, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50007, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 2.2f }),

	/**
	 * STR 64 is the only stat; an E_TENKEN hit at 2.6 for 6 AP.
	 */
	SKILL5011(25011, "m_skill_072.png", "霸斩", 6, 64, 0, 0, 0.8f, 0f, 0.4f, 0f, 0f, 0f, 50001, 0, 0, 0, 6, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_TENKEN },
			new float[] { 2.6f }),

	/**
	 * ATM on two targets at 1.2; SP 32004 at VAL 12, three times SKILL2003's VAL 4.
	 */
	SKILL5013(25013, "m_skill_069.png", "破军", 6, 60, 0, 4, 0f, 0f, 1f, 0f, 0f, 0f, 50003, 32004, 0, 12, 5, 2, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 1.2f }),

	/**
	 * Two motions with different actions, ATM then AT2, at 1 and 0.8; NUM 3.
	 */
	SKILL5016(25016, "m_skill_018.png", "圣焰", 6, 0, 0, 64, 0f, 0f, 0f, 0.5f, 0.5f, 0f, 50004, 0, 0, 0, 6, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE, SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE, SignalAudioSound.SE_E_WATER },
			new float[] { 1f, 0.8f }),

	/**
	 * A single AT2 hit at 1.8; SP 32006 at VAL 0.
	 */
	SKILL5017(25017, "m_skill_064.png", "冰封", 6, 0, 0, 60, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32006, 0, 0, 6, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE },
			new float[] { 1.8f }),

	/**
	 * ATM on three targets at 1; SP 32001 at VAL 10.
	 */
	SKILL5018(25018, "m_skill_024.png", "剧毒", 6, 0, 50, 10, 0f, 0.6f, 0f, 0f, 0f, 0f, 50007, 32001, 0, 10, 5, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_POISON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON },
			new float[] { 1f }),

	/**
	 * The single-target form of SKILL5006's stats, hitting at 2 through AT2.
	 */
	SKILL5020(25020, "m_skill_082.png", "天雷", 6, 30, 0, 34, 0f, 0f, 0.5f, 0f, 0f, 0.5f, 50010, 0, 0, 0, 5, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 2f }),

	/**
	 * Rank 7 starts here; a single E_SLICE hit at 2.8.
	 */
	SKILL6002(26002, "m_skill_075.png", "龙牙", 7, 30, 58, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 6, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_SLICE },
			new float[] { 2.8f }),

	/**
	 * -1, then two 1.2 hits on two targets; SP 31002 at VAL 30, five times SKILL2016's VAL 6.
	 */
	SKILL6007(26007, "m_skill_047.png", "神射", 7, 0, 88, 0, 0f, 0.8f, 0f, 0f, 0f, 0.2f, 50007, 31002, 0, 30, 6, 2, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { -1f, 1.2f, 1.2f }),

	/**
	 * NUM 5, ATM at 1; SP 32005 at VAL 15, for 7 AP.
	 */
	SKILL6012(26012, "m_skill_071.png", "海啸", 7, 0, 0, 88, 0f, 0f, 0f, 0f, 1f, 0f, 50009, 32005, 0, 15, 7, 5, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_WATER },
			new float[] { 1f }),

	/**
	 * AT1 then AT2, each at 1.6; CUT 0.6 with FIR 0.4, and E_FIRE2 on the second motion.
	 */
	SKILL6013(26013, "m_skill_080.png", "灭魔斩", 7, 60, 0, 28, 0.6f, 0f, 0f, 0.4f, 0f, 0f, 50001, 33002, 0, 0, 7, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_FIRE2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_FIRE },
			new float[] { 1.6f, 1.6f }),

	/**
	 * Five hits at 0.6 total 3; NUM 2.
	 */
	SKILL6016(26016, "m_skill_072.png", "千本刺", 7, 24, 64, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 0, 0, 0, 6, 2, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.6f, 0.6f, 0.6f, 0.6f, 0.6f }),

	/**
	 * NUM 6 with ATM at 1.2; its 8 AP, shared only with SKILLC51, is the highest cost in the
	 * table.
	 */
	SKILL6017(26017, "m_skill_018.png", "陨石", 7, 20, 0, 70, 0f, 0f, 0.2f, 0.8f, 0f, 0f, 50004, 0, 0, 0, 8, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1.2f }),

	/**
	 * Stats 40, 40 and 8 with CUT and WAT at 0.5; -1, then two 1.2 hits; SP 31007 at VAL 25.
	 */
	SKILL6020(26020, "m_skill_029.png", "流水", 7, 40, 40, 8, 0.5f, 0f, 0f, 0f, 0.5f, 0f, 50001, 31007, 0, 25, 6, 1, false,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1.2f, 1.2f }),

	/**
	 * Rank 8; BLW and WND at 0.6 each; ATM on three targets at 1.4.
	 */
	SKILL7001(27001, "m_skill_082.png", "神罚", 8, 60, 0, 50, 0f, 0f, 0.6f, 0f, 0f, 0.6f, 50010, 0, 0, 0, 7, 3, false,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 1.4f }),

	/**
	 * The only constant with a nonzero EX (41101), so Ex() is non-null only here; two 2.0 hits
	 * with SP 33003.
	 */
	SKILL7101(27101, "m_skill_041.png", "剑圣", 8, 80, 30, 0, 0.8f, 0.4f, 0f, 0f, 0f, 0f, 50001, 33003, 41101, 0, 7, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_TENKEN },
			new float[] { 2f, 2f }),
	// endregion

	// region
	/**
	 * コンボスキル : 定数名 SKILLCk は ID 29000+k。ランクとタイプは変化元スキルと同じ
	 */
	SKILLC1(29001, "m_skill_075.png", "极·突刺", 1, 3, 3, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 1, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 1.5f }),

	/**
	 * Against SKILL0012: STR and DEX go from 2 to 3, each hit from 0.8 to 1; AP, NUM, type and
	 * motions stay the same, and COMBO is true.
	 */
	SKILLC2(29002, "m_skill_072.png", "极·双斩", 1, 3, 3, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 0, 0, 0, 2, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { 1f, 1f }),

	/**
	 * Against SKILL1001: STR 6 → 8, DEX 2 → 3, hit 1.4 → 1.8.
	 */
	SKILLC3(29003, "m_skill_072.png", "极·居合", 2, 8, 3, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 2, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.8f }),

	/**
	 * Against SKILL1008: MGC 8 → 10, hit 1.2 → 1.5.
	 */
	SKILLC4(29004, "m_skill_005b.png", "极·水弹", 2, 0, 0, 10, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 0, 0, 0, 2, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_WATER },
			new float[] { 1.5f }),

	/**
	 * Against SKILL1011: STR 8 → 10, hit 1.6 → 2.
	 */
	SKILLC5(29005, "m_skill_082.png", "极·落锤", 2, 10, 0, 0, 0f, 0f, 0.8f, 0f, 0f, 0f, 50003, 0, 0, 0, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 2f }),

	/**
	 * Against SKILL1019: STR 7 → 9, DEX 1 → 2, hit 1.5 → 1.9; SP 33002 carries over.
	 */
	SKILLC6(29006, "m_skill_080.png", "极·血刃", 2, 9, 2, 0, 0.8f, 0f, 0f, 0f, 0f, 0f, 50001, 33002, 0, 0, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_EVIL },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EVIL },
			new float[] { 1.9f }),

	/**
	 * Against SKILL2003: stats 10/2/2 → 13/3/3, hit 1.5 → 1.9; SP and VAL unchanged.
	 */
	SKILLC7(29007, "m_skill_069.png", "极·碎甲", 3, 13, 3, 3, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32004, 0, 4, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1.9f }),

	/**
	 * Against SKILL2010: DEX 2 → 3, MGC 12 → 15, strike 1.2 → 1.5; the buff stays at -1.
	 */
	SKILLC8(29008, "m_skill_046.png", "极·雷击", 3, 0, 3, 15, 0f, 0f, 0f, 0f, 0f, 0.8f, 50005, 31003, 0, 6, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_THUNDER },
			new float[] { -1f, 1.5f }),

	/**
	 * Against SKILL2012: STR/DEX 4/10 → 5/13, each hit 0.7 → 0.9, total 2.1 → 2.7.
	 */
	SKILLC9(29009, "m_skill_024.png", "极·毒连刺", 3, 5, 13, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 32001, 0, 3, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_POISON, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.9f, 0.9f, 0.9f }),

	/**
	 * Against SKILL2016: STR/DEX 6/8 → 8/10, hit 1 → 1.2.
	 */
	SKILLC10(29010, "m_skill_047.png", "极·闪击", 3, 8, 10, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 31002, 0, 6, 2, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1.2f }),

	/**
	 * Against SKILL2017: STR/DEX 3/11 → 4/14, hit 1.2 → 1.5.
	 */
	SKILLC11(29011, "m_skill_015.png", "极·残影", 3, 4, 14, 0, 0f, 0.6f, 0f, 0f, 0f, 0f, 50007, 32008, 0, 1, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_PIK },
			new float[] { -1f, 1.5f }),

	/**
	 * Against SKILL2020: STR/MGC 2/12 → 3/15, strike 1.2 → 1.5.
	 */
	SKILLC12(29012, "m_skill_045.png", "极·冰枪", 3, 3, 0, 15, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32007, 0, 3, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_ICE },
			new float[] { -1f, 1.5f }),

	/**
	 * Against SKILL3001: STR/DEX 20/6 → 25/8, value 1 → 1.2.
	 */
	SKILLC13(29013, "m_skill_072.png", "极·旋风斩", 4, 25, 8, 0, 0.8f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 3, 2, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.2f }),

	/**
	 * Against SKILL3002: STR 22 → 28, MGC 6 → 8, value 0.9 → 1.1.
	 */
	SKILLC14(29014, "m_skill_048.png", "极·裂地", 4, 28, 0, 8, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32003, 0, 4, 4, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_EARTH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EARTH },
			new float[] { 1.1f }),

	/**
	 * Against SKILL3003: STR/DEX 10/20 → 13/25, hit 1.6 → 2.
	 */
	SKILLC15(29015, "m_skill_075.png", "极·破空", 4, 13, 25, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_SLICE },
			new float[] { 2f }),

	/**
	 * Against SKILL3006: STR/DEX 8/22 → 10/28, hit 2 → 2.5.
	 */
	SKILLC16(29016, "m_skill_041.png", "极·穿心", 4, 10, 28, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 33003, 0, 0, 4, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 2.5f }),

	/**
	 * Against SKILL3007: STR/DEX 24/6 → 30/8, hits 1 → 1.2; the buff stays at -1.
	 */
	SKILLC17(29017, "m_skill_044.png", "极·狂斩", 4, 30, 8, 0, 0.8f, 0f, 0.2f, 0f, 0f, 0f, 50001, 31001, 0, 10, 4, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1.2f, 1.2f }),

	/**
	 * Against SKILL3012: DEX 4 → 5, MGC 26 → 33, value 0.9 → 1.1.
	 */
	SKILLC18(29018, "m_skill_071.png", "极·冰雨", 4, 0, 5, 33, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32005, 0, 6, 4, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE },
			new float[] { 1.1f }),

	/**
	 * Against SKILL3013: MGC 30 → 38, value 1.2 → 1.5.
	 */
	SKILLC19(29019, "m_skill_001c.png", "极·落雷", 4, 0, 0, 38, 0f, 0f, 0f, 0f, 0f, 0.8f, 50005, 0, 0, 0, 4, 2, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 1.5f }),

	/**
	 * Against SKILL0016, listed out of rank order: rank stays 1, STR 1 → 2, DEX 3 → 4, hits 0.7 →
	 * 0.9; findByID matches by ID, so declaration order only matters if two IDs were equal.
	 */
	SKILLC20(29020, "m_skill_075.png", "极·连射", 1, 2, 4, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50007, 0, 0, 0, 2, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.9f, 0.9f }),

	/**
	 * Against SKILL3008: MGC 30 → 38, hit 1.6 → 2.
	 */
	SKILLC21(29021, "m_skill_018.png", "极·火球", 4, 0, 0, 38, 0f, 0f, 0f, 1f, 0f, 0f, 50004, 0, 0, 0, 3, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE },
			new float[] { 2f }),

	/**
	 * Against SKILL4002: DEX/MGC 6/36 → 8/45, value 0.8 → 1.
	 */
	SKILLC22(29022, "m_skill_024.png", "极·毒雾", 5, 0, 8, 45, 0f, 0f, 0f, 0f, 0.4f, 0.4f, 50009, 32001, 0, 6, 4, 4, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_POISON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON },
			new float[] { 1f }),

	/**
	 * Against SKILL4003: STR/DEX 36/12 → 45/15, hit 2 → 2.5.
	 */
	SKILLC23(29023, "m_skill_072.png", "极·天剑", 5, 45, 15, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_TENKEN },
			new float[] { 2.5f }),

	/**
	 * Against SKILL4006: STR/DEX 18/30 → 23/38, each hit 0.8 → 1, total 2.4 → 3.
	 */
	SKILLC24(29024, "m_skill_015.png", "极·乱舞", 5, 23, 38, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 32008, 0, 1, 4, 2, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_PIK, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1f, 1f, 1f }),

	/**
	 * Against SKILL4008: STR 48 → 60, hit 2.2 → 2.8.
	 */
	SKILLC25(29025, "m_skill_082.png", "极·巨斧击", 5, 60, 0, 0, 0f, 0f, 1f, 0f, 0f, 0f, 50003, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 2.8f }),

	/**
	 * Against SKILL4009: MGC 48 → 60, value 1 → 1.2.
	 */
	SKILLC26(29026, "m_skill_018.png", "极·爆炎", 5, 0, 0, 60, 0f, 0f, 0f, 0.8f, 0f, 0f, 50004, 0, 0, 0, 5, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1.2f }),

	/**
	 * Against SKILL4010: stats 8/36/4 → 10/45/5, each hit 0.7 → 0.9.
	 */
	SKILLC27(29027, "m_skill_075.png", "极·疾风箭", 5, 10, 45, 5, 0f, 0.6f, 0f, 0f, 0f, 0.4f, 50007, 0, 0, 0, 4, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.9f, 0.9f, 0.9f }),

	/**
	 * Against SKILL4014: STR/DEX 30/18 → 38/23, value 1.2 → 1.5.
	 */
	SKILLC28(29028, "m_skill_072.png", "极·斩月", 5, 38, 23, 0, 0.8f, 0f, 0f, 0f, 0f, 0.2f, 50001, 0, 0, 0, 4, 2, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT },
			new float[] { 1.5f }),

	/**
	 * Against SKILL4015: DEX/MGC 8/40 → 10/50, strike 1.4 → 1.8; SP 32009 at VAL 8 is kept.
	 */
	SKILLC29(29029, "m_skill_013b.png", "极·圣光", 5, 0, 10, 50, 0f, 0f, 0f, 0.2f, 0f, 0.5f, 50005, 32009, 0, 8, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_HEAL, SignalEffectModel.E_MANA },
			new SignalAudioSound[] { SignalAudioSound.SE_E_HEAL, SignalAudioSound.SE_E_MANA },
			new float[] { -1f, 1.8f }),

	/**
	 * Against SKILL4018: STR/DEX 30/18 → 38/23, each punch 0.6 → 0.8, total 2.4 → 3.2.
	 */
	SKILLC30(29030, "m_skill_057.png", "极·连环拳", 5, 38, 23, 0, 0f, 0f, 0.8f, 0f, 0f, 0f, 50008, 31006, 0, 10, 4, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW, SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW, SignalAudioSound.SE_E_BLW },
			new float[] { -1f, 0.8f, 0.8f, 0.8f, 0.8f }),

	/**
	 * Against SKILL4020: MGC 48 → 60, motions 1.4/0.6 → 1.8/0.8.
	 */
	SKILLC31(29031, "m_skill_005b.png", "极·冰河", 5, 0, 0, 60, 0f, 0f, 0f, 0f, 1f, 0f, 50009, 0, 0, 0, 5, 2, true,
			new SignalCharaAction[] { SignalCharaAction.AT2, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_ICE, SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE, SignalAudioSound.SE_E_WATER },
			new float[] { 1.8f, 0.8f }),

	/**
	 * Against SKILL5001: STR/DEX 48/16 → 60/20, each hit 1.2 → 1.5.
	 */
	SKILLC32(29032, "m_skill_072.png", "极·真空斩", 6, 60, 20, 0, 1f, 0f, 0f, 0f, 0f, 0f, 50001, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { 1.5f, 1.5f }),

	/**
	 * Against SKILL5002: STR/DEX 20/44 → 25/55, each hit 0.9 → 1.1.
	 */
	SKILLC33(29033, "m_skill_075.png", "极·三段突", 6, 25, 55, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_SLICE },
			new float[] { 1.1f, 1.1f, 1.1f }),

	/**
	 * A further tier above SKILLC33: STR/DEX 30/66 and 1.4 per hit (4.2 in all), with the same
	 * type, AP and motions; only NAME and the numbers set them apart.
	 */
	SKILLC34(29034, "m_skill_075.png", "真·三段突", 6, 30, 66, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_SLICE },
			new float[] { 1.4f, 1.4f, 1.4f }),

	/**
	 * Against SKILL5003: STR/MGC 50/14 → 63/18, value 1 → 1.2.
	 */
	SKILLC35(29035, "m_skill_064.png", "极·大地震", 6, 63, 0, 18, 0f, 0f, 0.6f, 0f, 0f, 0f, 50003, 32006, 0, 0, 6, 4, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_EARTH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_EARTH },
			new float[] { 1.2f }),

	/**
	 * Against SKILL5004: STR/MGC 16/48 → 20/60, value 1.2 → 1.5.
	 */
	SKILLC36(29036, "m_skill_018.png", "极·流星", 6, 20, 0, 60, 0f, 0f, 0.4f, 0.6f, 0f, 0f, 50004, 0, 0, 0, 6, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1.5f }),

	/**
	 * Against SKILL5005: DEX/MGC 8/56 → 10/70, value 1.3 → 1.6.
	 */
	SKILLC37(29037, "m_skill_001c.png", "极·风暴", 6, 0, 10, 70, 0f, 0f, 0f, 0f, 0f, 1f, 50005, 0, 0, 0, 5, 2, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 1.6f }),

	/**
	 * A further tier above SKILLC37: DEX/MGC 12/84 and value 2, all else equal.
	 */
	SKILLC38(29038, "m_skill_001c.png", "真·风暴", 6, 0, 12, 84, 0f, 0f, 0f, 0f, 0f, 1f, 50005, 0, 0, 0, 5, 2, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 2f }),

	/**
	 * Against SKILL5006: STR/MGC 30/34 → 38/43, value 1 → 1.2.
	 */
	SKILLC39(29039, "m_skill_082.png", "极·龙卷", 6, 38, 0, 43, 0f, 0f, 0.5f, 0f, 0f, 0.5f, 50010, 0, 0, 0, 5, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1.2f }),

	/**
	 * Against SKILL5008: DEX 60 → 75, hit 2.2 → 2.8.
	 */
	SKILLC40(29040, "m_skill_075.png", "极·影缝", 6, 0, 75, 0, 0f, 0.8f, 0f, 0f, 0f, 0f, 50007, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 2.8f }),

	/**
	 * Against SKILL5011: STR 64 → 80, hit 2.6 → 3.2.
	 */
	SKILLC41(29041, "m_skill_072.png", "极·霸斩", 6, 80, 0, 0, 0.8f, 0f, 0.4f, 0f, 0f, 0f, 50001, 0, 0, 0, 6, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_TENKEN },
			new float[] { 3.2f }),

	/**
	 * Against SKILL5013: STR/MGC 60/4 → 75/5, value 1.2 → 1.5; SP 32004 at VAL 12 is kept.
	 */
	SKILLC42(29042, "m_skill_069.png", "极·破军", 6, 75, 0, 5, 0f, 0f, 1f, 0f, 0f, 0f, 50003, 32004, 0, 12, 5, 2, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 1.5f }),

	/**
	 * Against SKILL5016: MGC 64 → 80, motions 1/0.8 → 1.2/1.
	 */
	SKILLC43(29043, "m_skill_018.png", "极·圣焰", 6, 0, 0, 80, 0f, 0f, 0f, 0.5f, 0.5f, 0f, 50004, 0, 0, 0, 6, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE, SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE, SignalAudioSound.SE_E_WATER },
			new float[] { 1.2f, 1f }),

	/**
	 * Against SKILL5017: MGC 60 → 75, hit 1.8 → 2.2.
	 */
	SKILLC44(29044, "m_skill_064.png", "极·冰封", 6, 0, 0, 75, 0f, 0f, 0f, 0f, 0.8f, 0f, 50009, 32006, 0, 0, 6, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_ICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE },
			new float[] { 2.2f }),

	/**
	 * Against SKILL5018: DEX/MGC 50/10 → 63/13, value 1 → 1.2.
	 */
	SKILLC45(29045, "m_skill_024.png", "极·剧毒", 6, 0, 63, 13, 0f, 0.6f, 0f, 0f, 0f, 0f, 50007, 32001, 0, 10, 5, 3, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_POISON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON },
			new float[] { 1.2f }),

	/**
	 * Against SKILL5020: STR/MGC 30/34 → 38/43, hit 2 → 2.5.
	 */
	SKILLC46(29046, "m_skill_082.png", "极·天雷", 6, 38, 0, 43, 0f, 0f, 0.5f, 0f, 0f, 0.5f, 50010, 0, 0, 0, 5, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER },
			new float[] { 2.5f }),

	/**
	 * Against SKILL6002: STR/DEX 30/58 → 38/73, hit 2.8 → 3.5.
	 */
	SKILLC47(29047, "m_skill_075.png", "极·龙牙", 7, 38, 73, 0, 0f, 1f, 0f, 0f, 0f, 0f, 50002, 0, 0, 0, 6, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_SLICE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_SLICE },
			new float[] { 3.5f }),

	/**
	 * Against SKILL6012: MGC 88 → 110, value 1 → 1.2.
	 */
	SKILLC48(29048, "m_skill_071.png", "极·海啸", 7, 0, 0, 110, 0f, 0f, 0f, 0f, 1f, 0f, 50009, 32005, 0, 15, 7, 5, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_WATER },
			new SignalAudioSound[] { SignalAudioSound.SE_E_WATER },
			new float[] { 1.2f }),

	/**
	 * Against SKILL6013: STR/MGC 60/28 → 75/35, both motions 1.6 → 2.
	 */
	SKILLC49(29049, "m_skill_080.png", "极·灭魔斩", 7, 75, 0, 35, 0.6f, 0f, 0f, 0.4f, 0f, 0f, 50001, 33002, 0, 0, 7, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_FIRE2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_FIRE },
			new float[] { 2f, 2f }),

	/**
	 * Against SKILL6016: STR/DEX 24/64 → 30/80, five hits 0.6 → 0.8, total 3 → 4.
	 */
	SKILLC50(29050, "m_skill_072.png", "极·千本刺", 7, 30, 80, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 0, 0, 0, 6, 2, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK, SignalEffectModel.E_PIK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK, SignalAudioSound.SE_E_PIK },
			new float[] { 0.8f, 0.8f, 0.8f, 0.8f, 0.8f }),

	/**
	 * Against SKILL6017: STR/MGC 20/70 → 25/88, value 1.2 → 1.5; AP 8 and NUM 6 stay.
	 */
	SKILLC51(29051, "m_skill_018.png", "极·陨石", 7, 25, 0, 88, 0f, 0f, 0.2f, 0.8f, 0f, 0f, 50004, 0, 0, 0, 8, 6, true,
			new SignalCharaAction[] { SignalCharaAction.ATM },
			new SignalEffectModel[] { SignalEffectModel.E_FLARE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FLARE },
			new float[] { 1.5f }),

	/**
	 * Against SKILL6020: stats 40/40/8 → 50/50/10, hits 1.2 → 1.5.
	 */
	SKILLC52(29052, "m_skill_029.png", "极·流水", 7, 50, 50, 10, 0.5f, 0f, 0f, 0f, 0.5f, 0f, 50001, 31007, 0, 25, 6, 1, true,
			new SignalCharaAction[] { SignalCharaAction.ATS, SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CHARGE, SignalEffectModel.E_CUT, SignalEffectModel.E_CUT2 },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CHARGE, SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_CUT },
			new float[] { -1f, 1.5f, 1.5f }),

	/**
	 * Against SKILL7101: STR/DEX 80/30 → 100/38, each hit 2 → 2.5; EX is 0 here, so Ex() returns
	 * null for this combo although SKILL7101 has one.
	 */
	SKILLC53(29053, "m_skill_041.png", "极·剑圣", 8, 100, 38, 0, 0.8f, 0.4f, 0f, 0f, 0f, 0f, 50001, 33003, 0, 0, 7, 1, true,
			new SignalCharaAction[] { SignalCharaAction.AT1, SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CUT, SignalEffectModel.E_TENKEN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CUT, SignalAudioSound.SE_E_TENKEN },
			new float[] { 2.5f, 2.5f }),
	// endregion

	// region
	/**
	 * 敵スキル : SignalEnemy が必殺技IDで参照する (30001～30007)。ランク -1
	 */
	SKILLE1(30001, "m_skill_024.png", "毒牙", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50002, 32001, 0, 2, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_TUSK },
			new SignalAudioSound[] { SignalAudioSound.SE_E_PIK },
			new float[] { 1f }),

	/**
	 * Every enemy skill keeps all stats and attribute weights at 0 and costs 0 AP; this one pairs
	 * type 50003 with SP 32003 at VAL 2 and one hit at 1.
	 */
	SKILLE2(30002, "m_skill_048.png", "粘液", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50003, 32003, 0, 2, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_BLW },
			new SignalAudioSound[] { SignalAudioSound.SE_E_BLW },
			new float[] { 1f }),

	/**
	 * Same SP and VAL as SKILL0005 (32006, 0), on type 50007, with the E_DISPEL effect.
	 */
	SKILLE3(30003, "m_skill_064.png", "蛛网", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50007, 32006, 0, 0, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_DISPEL },
			new SignalAudioSound[] { SignalAudioSound.SE_E_DISPEL },
			new float[] { 1f }),

	/**
	 * Uses SP 31005 like SKILL1002 and SKILL3018, but through AT2 at VAL 1.
	 */
	SKILLE4(30004, "m_skill_057.png", "诅咒", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50010, 31005, 0, 1, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_CURSE },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CURSE },
			new float[] { 1f }),

	/**
	 * SP 32001 at VAL 3, the same SP that SKILL2012, SKILL4002 and SKILL5018 carry.
	 */
	SKILLE5(30005, "m_skill_024.png", "腐蚀", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50009, 32001, 0, 3, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_POISON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_POISON },
			new float[] { 1f }),

	/**
	 * AT2 with E_MANA; SP 32003 at VAL 3.
	 */
	SKILLE6(30006, "m_skill_048.png", "迷惑", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50005, 32003, 0, 3, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_MANA },
			new SignalAudioSound[] { SignalAudioSound.SE_E_MANA },
			new float[] { 1f }),

	/**
	 * Same type, SP and VAL as SKILL0005 (50003, 32006, 0), with one hit at 1.
	 */
	SKILLE7(30007, "m_skill_064.png", "重压", -1, 0, 0, 0, 0f, 0f, 0f, 0f, 0f, 0f, 50003, 32006, 0, 0, 0, 1, false,
			new SignalCharaAction[] { SignalCharaAction.AT1 },
			new SignalEffectModel[] { SignalEffectModel.E_CLUSH },
			new SignalAudioSound[] { SignalAudioSound.SE_E_CLUSH },
			new float[] { 1f }),
	// endregion

	// region
	/**
	 * ＳＰスキル : SignalCharaModel が参照する (40001～40007)。ランク -1
	 */
	SKILLSP1(40001, "m_skill_072.png", "乱舞斩", -1, 8, 4, 0, 0.8f, 0f, 0.2f, 0f, 0f, 0f, 50001, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_CUT_ALL },
			new SignalAudioSound[] { SignalAudioSound.SE_E_SP },
			new float[] { 2f }),

	/**
	 * Each SP skill costs 0 AP, has NUM 6 and deals one motion at 2; this one is MGC 12 with FIR
	 * 0.6 and WND 0.4 through AT2.
	 */
	SKILLSP2(40002, "m_skill_018.png", "烈焰风暴", -1, 0, 0, 12, 0f, 0f, 0f, 0.6f, 0f, 0.4f, 50004, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_FIRE_BURN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FIRE_BURN },
			new float[] { 2f }),

	/**
	 * Three attributes at 0.3 each, 0.9 in total; the action is ATS with a positive 2, so it is
	 * the value, not the ATS action, that marks a buff.
	 */
	SKILLSP3(40003, "m_skill_072.png", "圣光裁决", -1, 4, 0, 8, 0.3f, 0f, 0f, 0.3f, 0f, 0.3f, 50005, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_FOTON },
			new SignalAudioSound[] { SignalAudioSound.SE_E_FOTON },
			new float[] { 2f }),

	/**
	 * STR 4 and DEX 8, CUT and PIK at 0.5, on type 50006.
	 */
	SKILLSP4(40004, "m_skill_072.png", "瞬狱杀", -1, 4, 8, 0, 0.5f, 0.5f, 0f, 0f, 0f, 0f, 50006, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_TIME },
			new SignalAudioSound[] { SignalAudioSound.SE_E_TIME },
			new float[] { 2f }),

	/**
	 * Same stats as SKILLSP4 but with PIK and WND at 0.5, on type 50007.
	 */
	SKILLSP5(40005, "m_skill_075.png", "风暴箭雨", -1, 4, 8, 0, 0f, 0.5f, 0f, 0f, 0f, 0.5f, 50007, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_WIND_STORM },
			new SignalAudioSound[] { SignalAudioSound.SE_E_WIND_STORM },
			new float[] { 2f }),

	/**
	 * STR 6 and DEX 6, CUT and WND at 0.5, on type 50001, the type SKILLSP1 also uses.
	 */
	SKILLSP6(40006, "m_skill_072.png", "雷切", -1, 6, 6, 0, 0.5f, 0f, 0f, 0f, 0f, 0.5f, 50001, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.ATS },
			new SignalEffectModel[] { SignalEffectModel.E_THUNDER_STORM },
			new SignalAudioSound[] { SignalAudioSound.SE_E_THUNDER_STORM },
			new float[] { 2f }),

	/**
	 * The only SP skill with WAT, at 1; AT2 on type 50009.
	 */
	SKILLSP7(40007, "m_skill_005b.png", "冰封千里", -1, 0, 4, 8, 0f, 0f, 0f, 0f, 1f, 0f, 50009, 0, 0, 0, 0, 6, false,
			new SignalCharaAction[] { SignalCharaAction.AT2 },
			new SignalEffectModel[] { SignalEffectModel.E_ICE_BURN },
			new SignalAudioSound[] { SignalAudioSound.SE_E_ICE_BURN },
			new float[] { 2f });
	// endregion

	// constants
	/**
	 * ID
	 */
	private final int ID;

	/**
	 * アイコン画像ファイル名
	 */
	private final String MODEL;

	/**
	 * 名称
	 */
	private final String NAME;

	/**
	 * ランク 1～8 (E～SSS)、マイナスは潜在レベル補正なし
	 */
	private final int RANK;

	/**
	 * 力
	 */
	private final int STR;

	/**
	 * 技
	 */
	private final int DEX;

	/**
	 * 魔
	 */
	private final int MGC;

	/**
	 * 斬属性
	 */
	private final float CUT;

	/**
	 * 突属性
	 */
	private final float PIK;

	/**
	 * 打属性
	 */
	private final float BLW;

	/**
	 * 火属性
	 */
	private final float FIR;

	/**
	 * 水属性
	 */
	private final float WAT;

	/**
	 * 風属性
	 */
	private final float WND;

	/**
	 * タイプ (TP_A～TP_J)
	 */
	private final SignalMaterial TYPE;

	/**
	 * 特殊 (SP_BUF_* / SP_EXT_*)、無しは null
	 */
	private final SignalMaterial SP;

	/**
	 * 移動商店用の素材 (IT_EX_1_SK*)、無しは null
	 */
	private final SignalMaterial EX;

	/**
	 * 特殊の基本値
	 */
	private final int VAL;

	/**
	 * 消費AP
	 */
	private final int AP;

	/**
	 * 攻撃対象数、0 は自分への行動
	 */
	private final int NUM;

	/**
	 * コンボで変化したスキルか
	 */
	private final boolean COMBO;

	/**
	 * モーション毎のキャラアクション
	 */
	private final SignalCharaAction[] ACTIONS;

	/**
	 * モーション毎のエフェクト
	 */
	private final SignalEffectModel[] EFFECTS;

	/**
	 * モーション毎のサウンド
	 */
	private final SignalAudioSound[] SOUNDS;

	/**
	 * モーション毎の値 : -1 以下はバフ、0 以下は演出のみ、正はダメージ掛率
	 */
	private final float[] VALUES;

	/**
	 * Arguments follow the row layout from left to right; the three int material IDs become
	 * SignalMaterial references, and every other value is stored as given.
	 */
	SignalSkill(final int id, final String model, final String name, final int rank, final int str, final int dex,
			final int mgc, final float cut, final float pik, final float blw, final float fir, final float wat,
			final float wnd, final int type, final int sp, final int ex, final int val, final int ap, final int num,
			final boolean combo, final SignalCharaAction[] actions, final SignalEffectModel[] effects,
			final SignalAudioSound[] sounds, final float[] values) {
		this.ID = id;
		this.MODEL = model;
		this.NAME = name;
		this.RANK = rank;
		this.STR = str;
		this.DEX = dex;
		this.MGC = mgc;
		this.CUT = cut;
		this.PIK = pik;
		this.BLW = blw;
		this.FIR = fir;
		this.WAT = wat;
		this.WND = wnd;
		// 素材IDはここで解決する (0 は null)
		this.TYPE = SignalMaterial.findByID(type);
		// SP and EX use the same lookup as TYPE; rows that pass 0 leave the field null, as in
		// SKILL0001, so callers of Sp() and Ex() must check for null.
		this.SP = SignalMaterial.findByID(sp);
		this.EX = SignalMaterial.findByID(ex);
		this.VAL = val;
		this.AP = ap;
		this.NUM = num;
		this.COMBO = combo;
		// The motion arrays are stored by reference; each row builds its own array literals, so no
		// two constants share an array.
		this.ACTIONS = actions;
		this.EFFECTS = effects;
		this.SOUNDS = sounds;
		this.VALUES = values;
	}

	/**
	 * IDで検索、見つからない場合は null を返す
	 */
	public static SignalSkill findByID(final int id) {
		// Linear scan of values(), which copies the array on each call; the first matching ID
		// wins, and an unknown ID such as 20006 (there is no SKILL0006) returns null.
		for (final SignalSkill value : SignalSkill.values()) {
			if (value.ID == id)
				return value;
		}
		return null;
	}

	public int Id() {
		return ID;
	}

	public String Model() {
		return MODEL;
	}

	public String Name() {
		return NAME;
	}

	/**
	 * -1 for enemy and SP skills, 1 to 8 for every other constant.
	 */
	public int Rank() {
		return RANK;
	}

	public int Str() {
		return STR;
	}

	public int Dex() {
		return DEX;
	}

	public int Mgc() {
		return MGC;
	}

	public float Cut() {
		return CUT;
	}

	public float Pik() {
		return PIK;
	}

	public float Blw() {
		return BLW;
	}

	public float Fir() {
		return FIR;
	}

	public float Wat() {
		return WAT;
	}

	public float Wnd() {
		return WND;
	}

	public SignalMaterial Type() {
		return TYPE;
	}

	/**
	 * Null when the row passed SP 0, as in SKILL0001.
	 */
	public SignalMaterial Sp() {
		return SP;
	}

	/**
	 * Non-null only for SKILL7101.
	 */
	public SignalMaterial Ex() {
		return EX;
	}

	public int Val() {
		return VAL;
	}

	public int Ap() {
		return AP;
	}

	/**
	 * 0 marks a self action, as in SKILL0003 and SKILL0009; enemy skills all use 1 and SP skills
	 * all use 6.
	 */
	public int Num() {
		return NUM;
	}

	public boolean Combo() {
		return COMBO;
	}

	/**
	 * Returns the constant's own array, so callers must only read it, or every user of this skill
	 * would see the change.
	 */
	public SignalCharaAction[] Actions() {
		return ACTIONS;
	}

	public SignalEffectModel[] Effects() {
		return EFFECTS;
	}

	public SignalAudioSound[] Sounds() {
		return SOUNDS;
	}

	/**
	 * One value per motion, read by index alongside Actions(), Effects() and Sounds(); SKILL3007
	 * gives -1, 1, 1, which is one buff step and then two hits.
	 */
	public float[] Values() {
		return VALUES;
	}
}
