/*
 * Holds a fixed table of 99 enemy rows, each built once at class load by the constructor. The
 * constructor copies fifteen arguments straight into final fields and turns the last integer into
 * a SignalSkill through SignalSkill.findByID. Callers reach a row either by its constant or by
 * findByID, which scans values() for a matching integer id, and then read it through one getter
 * per field; none of the getters compute anything. Name() is the ISignalImage method and returns
 * the first constructor string, the .png file name; the third string is what lands in CAPTION.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalImage;

/**
 * The enum Signal enemy.
 */
public enum SignalEnemy implements ISignalImage {

    /**
     * Arguments follow the constructor's order: image file, id, caption, effect, sound, VIT, ATK,
     * CNT, then six floats for CUT, PIK, BLW, FIR, WAT and WND, then SPRATE and a skill id. Traced
     * for this row: NAME is "m_s_slime_gr.png", ID 10001, VIT 10, ATK 2, CNT 3, CUT 0.0f, PIK
     * 0.0f, BLW 0.5f, FIR -0.5f, WAT 0.5f, WND 0.0f and SPRATE 0.0f, and SP comes from
     * SignalSkill.findByID(0).
     */
    ENEMY1("m_s_slime_gr.png", 10001, "史莱姆", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 10, 2, 3, 0.0f, 0.0f, 0.5f, -0.5f, 0.5f, 0.0f, 0.0f, 0),
    /**
     * The last two arguments travel as a pair in rows like this one: a 0.6f rate with skill id
     * 30002. ENEMY1 instead passes 0.0f with id 0.
     */
    ENEMY2("m_s_slimeman_gr.png", 10002, "史莱姆强", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 20, 3, 2, 0.0f, 0.0f, 0.5f, -0.5f, 0.5f, 0.0f, 0.6f, 30002),
    ENEMY3("m_s_slimeking_gr.png", 10003, "史莱姆王", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 30, 6, 3, 0.0f, 0.0f, 0.5f, -0.5f, 0.5f, 0.0f, 0.0f, 0),
    ENEMY4("m_s_slime_bl.png", 10004, "弹弹怪", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 15, 4, 4, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0.0f, 0),
    ENEMY5("m_s_slimeman_bl.png", 10005, "弹弹怪强", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 25, 6, 3, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0.6f, 30002),
    ENEMY6("m_s_slimeking_bl.png", 10006, "弹弹怪王", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 35, 12, 4, 0.0f, 0.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0.0f, 0),
    ENEMY7("m_s_slime_re.png", 10007, "岩浆怪", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 8, 3, 2, 0.0f, 0.0f, 0.5f, 1.0f, -1.0f, 0.0f, 0.0f, 0),
    ENEMY8("m_s_slimeman_re.png", 10008, "岩浆怪强", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 16, 5, 1,0.0f, 0.0f, 0.5f, 1.0f, -1.0f, 0.0f, 0.0f, 0),
    ENEMY9("m_s_slimeking_re.png", 10009, "岩浆王", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 24, 9, 2, 0.0f, 0.0f, 0.5f, 1.0f, -1.0f, 0.0f, 0.0f, 0),
    /**
     * Effect and sound are passed separately and need not match by name. Here E_TUSK goes with
     * SE_E_PIK, while ENEMY7 pairs E_FIRE with SE_E_FIRE, so neither value can be inferred from
     * the other.
     */
    ENEMY10("m_s_ant.png", 10010, "人偶", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 6, 3, 1, 0.0f, -0.5f, 0.0f, -0.5f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY11("m_s_ant_r.png", 10011, "强力人偶", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 16, 5, 1, 0.0f, -0.5f, 0.0f, -0.5f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY12("m_s_spider.png", 10012, "蜘蛛", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 15, 4, 2, 0.0f, -0.5f, 0.0f, -0.5f, 0.0f, 0.0f, 0.2f, 30003),
    ENEMY13("m_s_spider_p.png", 10013, "剧毒蜘蛛", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 25, 6, 2, 0.0f, -0.5f, 0.0f, -0.5f, 0.0f, 0.0f, 0.6f, 30001),
    ENEMY14("m_s_dragonfly.png", 10014, "龙头火球", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 18, 4, 2, 0.0f, -1.0f, 0.0f, -0.5f, 0.0f, 0.5f, 0.0f, 0),
    ENEMY15("m_s_dragonfly_r.png", 10015, "龙头火焰", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 36, 3, 1, 0.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.5f, 0.0f, 0),
    ENEMY16("m_s_scorpion.png", 10016, "蝎子", SignalEffectModel.E_PIK, SignalAudioSound.SE_E_PIK, 15, 4, 4, 0.8f, -0.8f, 0.5f, 0.4f, -0.4f, 0.5f, 0.0f, 0),
    ENEMY17("m_s_scorpion_b.png", 10017, "毒蝎", SignalEffectModel.E_PIK, SignalAudioSound.SE_E_PIK, 25, 6, 3, 0.8f, -0.8f, 0.5f, 0.4f, -0.4f, 0.5f, 0.6f, 30001),
    ENEMY18("m_s_snake.png", 10018, "海蛇", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 20, 3, 2, -0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.0f, 0),
    ENEMY19("m_s_wolf.png", 10019, "狼", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 16, 5, 2, 0.0f, 0.0f, 0.0f, -0.5f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY20("m_s_rabbit.png", 10020, "月兔", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 16, 3, 1, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY21("m_s_lizard.png", 10021, "蜥蜴", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 40, 6, 3, -0.5f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0),
    ENEMY22("m_s_naga.png", 10022, "娜迦", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 30, 6, 2, -0.5f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0),
    ENEMY23("m_s_kobolt.png", 10023, "共存体", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 24, 9, 2, 0.3f, 0.3f, 0.3f, 0.0f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY24("m_s_ku-ta.png", 10024, "首领", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 36, 11, 3, 0.3f, 0.3f, 0.3f, 0.0f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY25("m_s_bat.png", 10025, "蝙蝠", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 20, 3, 2, -0.5f, -0.5f, 0.0f, 0.0f, 0.0f, -0.5f, 0.0f, 0),
    ENEMY26("m_s_crow.png", 10026, "机器人", SignalEffectModel.E_PIK, SignalAudioSound.SE_E_PIK, 16, 5, 1, -0.5f, -0.5f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0),
    ENEMY27("m_s_petitdevil.png", 10027, "恶魔植物", SignalEffectModel.E_EVIL, SignalAudioSound.SE_E_EVIL, 25, 6, 3, -0.5f, -0.5f, 0.0f, 0.0f, 0.0f, -0.5f, 0.5f, 30004),
    ENEMY28("m_s_magi.png", 10028, "合体怪", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 24, 9, 2, 0.0f, 0.0f, 0.0f, 0.3f, 0.3f, 0.3f, 0.0f, 0),
    ENEMY29("m_s_armor.png", 10029, "装甲怪", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 35, 8, 3, 0.5f, 0.5f, -0.5f, 0.5f, 0.5f, 0.5f, 0.0f, 0),
    ENEMY30("m_s_puppet.png", 10030, "泥浆人", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 60, 11, 5, 0.0f, 0.7f, 0.7f, 0.7f, -0.3f, 0.7f, 0.0f, 0),
    ENEMY31("m_s_dollsoldier.png", 10031, "石像人", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 25, 6, 3, 0.5f, 0.5f, -1.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0),
    ENEMY32("m_s_dollsoldier_g.png", 10032, "钢铁怪", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 30, 6, 3, 0.8f, 0.8f, -0.8f, 0.8f, 0.8f, 0.8f ,0.0f, 0),
    ENEMY33("m_s_golem.png", 10033, "魔法人偶", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 35, 12, 4, 0.5f, 0.5f, -1.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0),
    ENEMY34("m_s_golem_g.png", 10034, "强力魔法人偶", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 40, 12, 4, 0.8f, 0.8f, -0.8f, 0.8f, 0.8f, 0.8f , 0.0f, 0),
    ENEMY35("m_s_snow.png", 10035, "海怪", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 20, 3, 2, 0.0f, 0.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 0),
    ENEMY36("m_s_puppet_big.png", 10036, "凯斯曼", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 40, 17, 6, 0.7f, 0.7f, 0.7f, 0.7f, 0.7f, -1.0f, 0.6f, 30007),
    ENEMY37("m_s_mummy.png", 10037, "幻影", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 20, 5, 2, 0.0f, 0.8f, 0.0f, -0.8f, 0.0f, -0.5f, 0.4f, 30005),
    ENEMY38("m_s_spirit.png", 10038, "灵力球", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 16, 5, 2, 0.8f, 0.8f, 0.8f, -0.8f, 0.0f, -0.8f, 0.0f, 0),
    ENEMY39("m_s_willothewisp.png", 10039, "幽若捏", SignalEffectModel.E_MANA, SignalAudioSound.SE_E_MANA, 16, 5, 2, 0.5f, 0.5f, 0.5f, 1.0f, 0.0f, 1.0f, 0.0f, 0),
    ENEMY40("m_s_eyeball.png", 10040, "丽伯特", SignalEffectModel.E_EVIL, SignalAudioSound.SE_E_EVIL, 20, 5, 2, -0.5f, -0.5f, 0.0f, 1.0f, 1.0f, -1.0f, 0.0f, 0),
    ENEMY41("m_s_shadow.png", 10041, "眼球怪", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 35, 6, 3, 0.6f, 0.6f, 0.6f, -0.6f, -0.6f, -0.6f, 0.3f, 30007),
    ENEMY42("m_s_mouth.png", 10042, "地狱守卫", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 25, 6, 2, -0.5f, -0.5f, 0.0f, 0.5f, 0.5f, -0.8f, 0.0f, 0),
    ENEMY43("m_s_zombie.png", 10043, "僵尸", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 40, 5, 4, -0.5f, 0.8f, -0.5f, -0.8f, 0.0f, -0.5f, 0.2f, 30005),
    ENEMY44("m_s_ghost.png", 10044, "幽灵", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 16, 5, 2, 0.8f, 0.8f, 0.8f, -0.8f, 0.0f, -0.8f, 0.0f, 0),
    ENEMY45("m_s_skull.png", 10045, "骷髅", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 20, 3, 2, 0.5f, 0.8f, -0.5f, -0.5f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY46("m_s_banshee.png", 10046, "版希", SignalEffectModel.E_DISPEL, SignalAudioSound.SE_E_DISPEL, 24, 9, 2, 0.8f, 0.8f, 0.8f, -0.8f, 0.0f, -0.8f, 0.0f, 0),
    ENEMY47("m_s_skeleton.png", 10047, "骨头", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 24, 9, 2, 0.5f, 0.8f, -0.5f, -0.5f, 0.0f, -0.5f, 0.0f, 0),
    ENEMY48("m_s_crab.png", 10048, "缝合怪", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 20, 2, 2, 0.7f, 0.7f, -0.3f, 0.7f, 0.0f, 0.7f, 0.0f, 0),
    ENEMY49("m_s_octopus.png", 10049, "海魔", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 35, 12, 4, -0.5f, 0.5f, 0.8f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY50("m_s_kraken.png", 10050, "克拉肯", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 75, 9, 4, -0.5f, -0.5f, 0.5f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY51("m_s_shark.png", 10051, "暴食者", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 24, 11, 2, 0.0f, 0.0f, 0.0f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY52("m_s_flog_gr.png", 10052, "迷惘者", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 30, 7, 2, 0.0f, 0.0f, 0.0f, -0.5f, 0.8f, 0.0f, 0.3f, 30006),
    ENEMY53("m_s_dragon.png", 10053, "影魔", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 45, 9, 3, 0.5f, -0.8f, 0.5f, 0.5f, 0.5f, 0.5f, 0.0f, 0),
    ENEMY54("m_s_dragon_sky_r.png", 10054, "红影魔", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 45, 9, 3, 0.5f, -0.8f, 0.5f, 0.8f, -0.8f, 0.5f, 0.0f, 0),
    ENEMY55("m_s_dragon_sky_b.png", 10055, "蓝影魔", SignalEffectModel.E_ICE, SignalAudioSound.SE_E_ICE, 45, 9, 3, 0.5f, -0.8f, 0.5f, 0.5f, 0.8f, -0.8f, 0.0f, 0),
    ENEMY56("m_s_dragon_sky_y.png", 10056, "黄影魔", SignalEffectModel.E_THUNDER, SignalAudioSound.SE_E_THUNDER, 45, 9, 3, 0.5f, -0.8f, 0.5f, -0.8f, 0.5f, 0.8f, 0.0f, 0),
    ENEMY57("m_s_imp.png", 10057, "背负怪", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 20, 6, 2, 0.0f, 0.0f,0.0f, 0.6f, 0.6f, -0.6f, 0.0f, 0),
    ENEMY58("m_s_gargoyle.png", 10058, "石像怪", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 30, 6, 3, 0.2f, 0.2f,0.2f, 0.2f, 0.2f, -0.5f, 0.0f, 0),
    ENEMY59("m_s_barbarian.png", 10059, "野蛮人", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 40, 6, 3, -0.2f, -0.2f,-0.2f, -0.2f, -0.2f, -0.2f, 0.0f, 0),
    ENEMY60("m_s_ogre.png", 10060, "食人魔", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 50, 9, 3, -0.2f, -0.2f,-0.2f, -0.2f, -0.2f, -0.2f, 0.0f, 0),
    /**
     * The threshold floats are copied as given and never clamped. This row's -1.2f for WND is the
     * lowest value any row passes.
     */
    ENEMY61("m_s_death.png", 10061, "亡灵", SignalEffectModel.E_EVIL, SignalAudioSound.SE_E_EVIL, 30, 6, 3, 0.4f, 0.4f, 0.4f, 0.2f, 0.2f, -1.2f, 0.0f, 0),
    ENEMY62("m_s_baphomet.png", 10062, "巴风特", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 40, 6, 3, 0.4f, 0.4f, 0.4f, 0.4f, 0.4f, -0.8f, 0.3f, 30004),
    ENEMY63("m_s_darkknight.png", 10063, "暗黑骑士", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 45, 9, 3, 0.0f, 0.8f, 0.0f, 0.8f, 0.8f, -0.5f, 0.0f, 0),
    ENEMY64("m_s_devil.png", 10064, "恶魔巫师", SignalEffectModel.E_DISPEL, SignalAudioSound.SE_E_DISPEL, 40, 7, 3, 0.5f, 0.5f, 0.5f, 0.8f, 0.8f, -0.8f, 0.0f, 0),
    ENEMY65("m_s_ifreet.png", 10065, "召唤兽", SignalEffectModel.E_FIRE, SignalAudioSound.SE_E_FIRE, 30, 6, 3, 0.5f, 0.5f, 0.5f, 1.0f, -1.0f, 0.0f, 0.0f, 0),
    ENEMY66("m_s_ifreet_bl.png", 10066, "永恒沴孽", SignalEffectModel.E_ICE, SignalAudioSound.SE_E_ICE, 30, 6, 3, 0.5f, 0.5f, 0.5f, 0.0f, 1.0f, -1.0f, 0.0f, 0),
    ENEMY67("m_s_ifreet_p.png", 10067, "金王", SignalEffectModel.E_FORCE, SignalAudioSound.SE_E_FORCE, 30, 6, 3, 0.5f, 0.5f, 0.5f, -1.0f, 0.0f, 1.0f, 0.0f, 0),
    ENEMY68("m_s_salamander.png", 10068, "亚莎拉蒂", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 30, 9, 3, 0.2f, 0.2f, 0.2f, 1.0f, -1.0f, 0.2f, 0.0f, 0),
    /**
     * ENEMY69 to ENEMY71 pass 0.9f for all six thresholds, and this row's VIT of 2 is the smallest
     * in the table.
     */
    ENEMY69("m_s_slime_mt.png", 10069, "乌龟", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 2, 11, 3, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.0f, 0),
    ENEMY70("m_s_slimeman_mt.png", 10070, "乌龟强", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 6, 11, 2, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.0f, 0),
    ENEMY71("m_s_slimeking_mt.png", 10071, "乌龟王", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 18, 11, 3, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.0f, 0),
    ENEMY72("m_s_e119.png", 10072, "弑神者", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 25, 6, 2, -0.5f, 0.0f, 0.0f, -0.5f, 0.0f, -0.5f, 0.6f, 30002),
    ENEMY73("m_s_e334.png", 10073, "龙首", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 40, 11, 3, 0.0f, 0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.0f, 0),
    /**
     * VIT is a long field, but each row passes an int literal such as 320 here, which Java widens
     * to long. ENEMY77's 360 is the largest VIT in the table.
     */
    ENEMY74("m_s_e501.png", 10074, "毒瘤", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 320, 11, 4, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, -1.0f, 0.3f, 30005),
    ENEMY75("m_s_e81.png", 10075, "秃鹫", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 25, 13, 2, -0.5f, -1.0f, 0.0f, 0.0f, 0.0f, -0.5f, 0.0f, 0),
    ENEMY76("m_s_e342.png", 10076, "海龟", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 60, 9, 3, 1.0f, 1.0f, -0.5f, 1.0f, -0.5f, 1.0f, 0.0f, 0),
    ENEMY77("m_s_e499.png", 10077, "巴哈姆特", SignalEffectModel.E_FIRE_BURN, SignalAudioSound.SE_E_FIRE_BURN, 360, 15, 4, 0.0f, -0.5f, 0.0f, 0.8f, 0.0f, 0.8f, 0.0f, 0),
    ENEMY78("m_s_fighter04_b.png", 10078, "蓝宝石骑士", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 35, 8, 3, 0.8f, 0.8f, -0.5f, 0.0f, 0.8f, 0.8f, 0.0f, 0),
    ENEMY79("m_s_fighter04_a.png", 10079, "红宝石仆从", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 35, 8, 3, 0.8f, 0.8f, -0.5f, 0.8f, 0.0f, 0.8f, 0.0f, 0),
    ENEMY80("m_s_penguin.png", 10080, "企鹅", SignalEffectModel.E_PIK, SignalAudioSound.SE_E_PIK, 20, 4, 2, 0.0f, 0.0f,0.0f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY81("m_s_iwatobi_king.png", 10081, "企鹅王", SignalEffectModel.E_SLICE, SignalAudioSound.SE_E_SLICE, 40, 8, 3, 0.0f, 0.0f,0.0f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY82("m_s_merman_b.png", 10082, "马尔德", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 30, 6, 2, 0.0f, 0.0f,0.5f, -0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY83("m_s_merman_r.png", 10083, "河童", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 30, 6, 2, -0.5f, -0.5f,0.5f, 0.5f, 0.8f, 0.0f, 0.0f, 0),
    ENEMY84("m_s_armor_ice.png", 10084, "冰冷装甲", SignalEffectModel.E_CUT, SignalAudioSound.SE_E_CUT, 35, 8, 3, 0.8f, 0.8f,-0.8f, -1.0f, 1.0f, 0.5f, 0.0f, 0),
    ENEMY85("m_s_golem_ice.png", 10085, "冰冷人偶", SignalEffectModel.E_BLW, SignalAudioSound.SE_E_BLW, 40, 12, 4, 0.8f, 0.8f,-0.8f, -1.0f, 1.0f, 0.8f, 0.0f, 0),
    ENEMY86("m_s_ice_queen.png", 10086, "冰冷坤垠", SignalEffectModel.E_ICE, SignalAudioSound.SE_E_ICE, 30, 6, 3, 0.5f, 0.5f, 0.5f, 0.0f, 1.0f, -1.0f, 0.6f, 30007 ),
    ENEMY87("m_s_mage02.png", 10087, "合并人", SignalEffectModel.E_FLARE, SignalAudioSound.SE_E_FLARE, 36, 9, 2, 0.0f, 0.0f,0.0f, 0.5f, -0.5f, 0.0f, 0.0f, 0),
    ENEMY88("m_s_mage03.png", 10088, "地穴人", SignalEffectModel.E_EVIL, SignalAudioSound.SE_E_EVIL, 36, 9, 2, 0.0f, 0.0f,0.0f, 0.0f, 0.5f,-0.5f, 0.0f, 0),
    ENEMY89("m_s_poseidon.png", 10089, "合成王", SignalEffectModel.E_MANA, SignalAudioSound.SE_E_MANA, 28, 11, 2, 0.0f, 0.0f,0.0f, -0.5f, 0.0f,0.5f, 0.0f, 0),
    ENEMY90("m_s_bear_b.png", 10090, "贝壳", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 45, 10, 3, -0.2f, -0.2f, -0.2f, 0.2f, 0.2f, 0.2f, 0.0f, 0),
    ENEMY91("m_s_bear_w.png", 10091, "白贝壳", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 45, 10, 3, -0.2f, -0.2f, -0.2f, -0.6f, 0.6f, 0.2f, 0.0f, 0),
    ENEMY92("m_s_mummy02.png", 10092, "地狱潜行者", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 24, 9, 2, 0.0f,0.8f,0.0f, -0.8f, 0.0f, -0.5f, 0.4f, 30005),
    ENEMY93("m_s_mummy03.png", 10093, "魅魔", SignalEffectModel.E_CROW, SignalAudioSound.SE_E_PIK, 16, 4, 1, 0.0f,0.8f,0.0f, -0.8f, 0.0f, -0.5f, 0.4f, 30005),
    ENEMY94("m_s_lamia.png", 10094, "厄客德娜", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 35, 7, 2, -0.8f, 0.0f, 0.0f, 0.8f, 0.0f, 0.0f, 0.0f, 0),
    ENEMY95("m_s_horus.png", 10095, "霍尔斯", SignalEffectModel.E_DISPEL, SignalAudioSound.SE_E_DISPEL, 40, 6, 3, 0.0f, -0.6f, 0.0f, 0.6f, 0.6f, 0.6f, 0.3f, 30007),
    ENEMY96("m_s_anubis.png", 10096, "阿努匹斯", SignalEffectModel.E_PIK, SignalAudioSound.SE_E_PIK, 45, 9, 3, 0.0f, -0.6f, 0.0f, 0.6f, 0.6f, 0.6f, 0.0f, 0),
    ENEMY97("m_s_pharaoh.png", 10097, "法老王", SignalEffectModel.E_TENKEN, SignalAudioSound.SE_E_TENKEN, 50, 7, 3, 0.5f, 0.5f, 0.0f, 0.5f, 0.5f, 0.5f, 0.0f, 0),
    ENEMY98("m_s_aset.png", 10098, "石化怪", SignalEffectModel.E_TENKEN, SignalAudioSound.SE_E_TENKEN, 35, 7, 2, -0.5f, -0.5f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0),
    /**
     * Ids run from 10001 for ENEMY1 up to 10099 here, in step with the constant number, so
     * findByID(10000 + n) returns ENEMYn. A new row needs an unused id, because findByID stops at
     * the first match in declaration order.
     */
    ENEMY99("m_s_mimic.png", 10099, "拟态", SignalEffectModel.E_TUSK, SignalAudioSound.SE_E_PIK, 25, 9, 5, 0.8f, 0.8f, 0.0f, 0.8f, 0.8f, 0.8f, 0.3f, 30006),
    /**
     * The lone semicolon closes the constant list. The trailing comma after ENEMY99 is legal Java,
     * so new rows can be added just above this line.
     */
    ;


    /**
     * The Id.
     * ID
     */
    private final int ID;

    /**
     * The Name.
     * 名前
     */
    private final String NAME;

    /**
     * The Caption.
     * 説明
     */
    private final String CAPTION;

    /**
     * The Effect.
     * 防禦エフェクト
     */
    private final SignalEffectModel EFFECT;

    /**
     * The Sound.
     * 防禦音
     */
    private final SignalAudioSound SOUND;

    /**
     * The Vit.
     * HP
     */
    private final long VIT;

    /**
     * The Atk.
     * 攻撃力
     */
    private final int ATK;

    /**
     * The Cnt.
     * 防禦力
     */
    private final int CNT;

    /**
     * The Cut.
     * 斬属性閾値
     */
    private final float CUT;

    /**
     * The Pik.
     * 突属性閾値
     */
    private final float PIK;

    /**
     * The BLW.
     * 打属性閾値
     */
    private final float BLW;

    /**
     * The FIR
     * 火属性閾値
     */
    private final float FIR;

    /**
     * The Wat.
     * 水属性閾値
     */
    private final float WAT;

    /**
     * The Wnd.
     * 風属性閾値
     */
    private final float WND;

    /**
     * The Sprate.
     * 必殺技ゲット確率 0.0f～1.0f
     */
    private final float SPRATE;

    /**
     * The Sp.
     * 必殺技ID
     */
    private final SignalSkill SP;

    /**
     * Instantiates a new Signal enemy.
     *
     * @param name    the name
     * @param id      the id
     * @param caption the caption
     * @param effect  the effect
     * @param sound   the sound
     * @param vit     the vit
     * @param atk     the atk
     * @param cnt     the cnt
     * @param cut     the cut
     * @param pik     the pik
     * @param blw     the blw
     * @param fir     the fir
     * @param wat     the wat
     * @param wnd     the wnd
     * @param sprate  the sprate
     * @param spid    the spid
     */
    SignalEnemy(String name, int id, String caption, SignalEffectModel effect, SignalAudioSound sound, long vit, int atk, int cnt,
                float cut, float pik, float blw, float fir, float wat, float wnd,
                float sprate, int spid) {
        // These assignments run once per constant, in declaration order, while the enum class
        // initializes. Every field is final, so a row's values cannot change afterwards.
        this.ID = id;
        // NAME receives the first argument, the image file name such as "m_s_slime_gr.png".
        // CAPTION receives the third, the display text.
        this.NAME=name;
        this.CAPTION=caption;
        this.EFFECT=effect;
        this.SOUND=sound;
        this.VIT = vit;
        this.ATK = atk;
        this.CNT = cnt;
        this.CUT = cut;
        this.PIK = pik;
        this.BLW = blw;
        this.FIR = fir;
        this.WAT = wat;
        this.WND = wnd;
        this.SPRATE=sprate;
        // The int id is resolved here rather than stored, so SP holds whatever
        // SignalSkill.findByID returns for it, including for the id 0 that most rows pass. The
        // lookup runs during this enum's class initialization, the first time SignalEnemy is used.
        this.SP = SignalSkill.findByID(spid);
    }

    /**
     * Find by id signal enemy.
     *
     * @param id the id
     * @return the signal enemy
     */
    public static SignalEnemy findByID(int id) {
        // Linear scan over values(), which in Java returns a fresh copy of the constant array on
        // every call. With 99 rows, a lookup checks at most 99 entries.
        for (SignalEnemy v : values()) {
            // Ids are compared as plain ints, and the first constant in declaration order whose ID
            // matches wins. For example, findByID(10024) returns ENEMY24.
            if (v.ID == id) {
                return v;
            }
        }
        // Any id with no row, such as 0 or 10100, yields null. Callers must check for null before
        // calling getters on the result.
        return null;
    }

    /**
     * Implements ISignalImage by returning the image file name from the first constructor
     * argument, for example "m_s_slime_gr.png" for ENEMY1, not the caption text.
     */
    @Override
    public String Name() {
        return this.NAME;
    }

    /**.
     * Id int
     *
     * @return the int
     */
    public int Id() {
        // Returns the same id that findByID matches against, for example 10099 for ENEMY99.
        return this.ID;
    }

    /**.
     * Caption String
     *
     * @return the String
     */
    public String Caption() {
        // Returns the third constructor argument as stored, with no lookup or formatting.
        return this.CAPTION;
    }

    /**.
     * Effect SignalEffectModel
     *
     * @return the SignalEffectModel
     */
    public SignalEffectModel Effect() {
        // Returns the effect constant named in the row exactly, with no default substituted.
        return this.EFFECT;
    }

    /**.
     * Sound SignalAudioSound
     *
     * @return the SignalAudioSound
     */
    public SignalAudioSound Sound() {
        // Returns the sound constant from the row. It is held apart from Effect(), so the two can
        // differ, as in ENEMY10.
        return this.SOUND;
    }

    /**.
     *  Vit long
     * @return the long
     */
    public long Vit() {
        // Returns VIT as a long. The row values range from 2 to 360, so they fit without loss.
        return this.VIT;
    }

    /**.
     *  Atk int
     * @return the int
     */
    public int Atk() {
        // Returns ATK unchanged. Row values range from 2 (ENEMY1) to 17 (ENEMY36).
        return this.ATK;
    }

    /**.
     *  Cnt int
     * @return the int
     */
    public int Cnt() {
        // Returns CNT unchanged. Row values range from 1 (for example ENEMY8) to 6 (ENEMY36).
        return this.CNT;
    }

    /**.
     *  Cut float
     * @return the float
     */
    public float Cut() {
        // Cut through Wnd return the six threshold floats unchanged, in the order they appear in
        // each row. For example, ENEMY16 gives 0.8f, -0.8f, 0.5f, 0.4f, -0.4f and 0.5f.
        return this.CUT;
    }

    /**.
     * Pik float
     *
     * @return the float
     */
    public float Pik() {
        return this.PIK;
    }

    /**.
     * Blw  float
     *
     * @return the float
     */
    public float Blw() {
        return this.BLW;
    }

    /**.
     * FIR  float
     *
     * @return the float
     */
    public float Fir() {
        // The field is spelled FIR while the getter is Fir(). It returns the fourth threshold
        // float, for example -0.5f for ENEMY1.
        return this.FIR;
    }

    /**.
     *  Wat float
     * @return the float
     */
    public float Wat() {
        return this.WAT;
    }

    /**.
     *  Wnd float
     * @return the float
     */
    public float Wnd() {
        return this.WND;
    }

    /**.
     * Sprate float
     *
     * @return the float
     */
    public float Sprate() {
        // Returns the rate as passed. Nothing here checks it against a range; the rows pass values
        // from 0.0f up to 0.6f.
        return SPRATE;
    }

    /**.
     * Sp SignalSkill
     *
     * @return the SignalSkill
     */
    public SignalSkill Sp() {
        // Returns the SignalSkill resolved once in the constructor, not the raw id. For rows built
        // with id 0, it is whatever SignalSkill.findByID(0) returned.
        return SP;
    }


}
