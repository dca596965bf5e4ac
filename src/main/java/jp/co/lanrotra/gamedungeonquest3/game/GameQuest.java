/*
 * Builds one dungeon quest from static quest data and rolls its treasure drops. A constructor
 * stores the quest set, level and difficulty and sets the level and reward multipliers. Only then
 * does it call generateQuestInfo, which looks the quest up through SignalQuest.findBy and fills a
 * QuestInfo through its create overloads. The inner EnemyInfo and QuestInfo classes read the outer
 * levelRate, rewardRate and hard fields, so those must be set before the info is generated.
 * QuestInfo.getTreasure feeds the stored treasure code and rewardRate back into generateTreasure,
 * which uses per and get for its random choices.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioMusic;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemyGroup;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalQuest;
import jp.co.lanrotra.gamedungeonquest3.util.CalcUtil;

/**
 * クエストクラス
 */
public class GameQuest {

    /**
     * クエストセット
     */
    private SignalMaterial mQuestSet = null;

    /**
     * クエストLv
     */
    private int level = 0;

    /**
     * 最新フラグ
     */
    private boolean latest = false;

    /**
     * EASY/HARD
     */
    private boolean hard = false;

    /**
     * EASY/HARD_レベル補正用
     */
    private int levelRate = 0;

    /**
     * EASY/HARD_獲得補正用
     */
    private int rewardRate = 0;

    /**
     * クエストマスタ
     */
    private QuestInfo info = null;


    /**
     * コンストラクタ_TEST
     * @param inQuestLevel      インクエストレベル
     * @param inEnemyLevel      インエネミーレベル
     */
    public GameQuest(int inQuestLevel, int inEnemyLevel) {
        // Test path: the quest set is fixed to the online set and both multipliers are 1, so
        // inEnemyLevel is added to enemy, boss and Exp values without further scaling.
        mQuestSet = SignalMaterial.Q_ONLINE;
        level = inQuestLevel;
        latest = false;
        hard = false;
        levelRate = 1;
        rewardRate = 1;
        // Runs last because EnemyInfo reads levelRate while the info is being built.
        info = generateQuestInfo(inEnemyLevel);
    }

    /**
     * コンストラクタ
     * @param inQuestSet    インクエストセット
     * @param inLevel       インレベル
     * @param inLatest      インラテスト
     * @param inHard        インハード
     */
    public GameQuest(SignalMaterial inQuestSet, int inLevel, boolean inLatest, boolean inHard) {
        mQuestSet = inQuestSet;
        level = inLevel;
        latest = inLatest;
        hard = inHard;

        // levelRate multiplies every enemy level in EnemyInfo. rewardRate multiplies the three
        // special Exp values and the gate chance of the 1xx to 3xx treasure codes in getTreasure.
        // hard also forces NextStory to 0 in QuestInfo.
        if (hard) {
            // EASYクエストの*8倍のレベル
            levelRate = 8;
            // EASYクエストの*2倍のEXP・宝箱獲得率
            rewardRate = 2;
        } else {
            levelRate = 1;
            rewardRate = 1;
        }

        // Must follow the assignments above, because QuestInfo.create reads hard and rewardRate,
        // and EnemyInfo reads levelRate, at the moment they run.
        info = generateQuestInfo();
    }

    /**
     * クエストセット取得
     */
    public SignalMaterial getMaterial() {
        return mQuestSet;
    }

    /**
     * クエストLv取得
     */
    public int getLevel() {
        return level;
    }

    /**
     * 最新フラグ取得
     */
    public boolean getLatest() {
        return latest;
    }

    /**
     * EASY/HARD取得
     */
    public boolean getHard() {
        return hard;
    }

    /**
     * クエストマスタ取得
     */
    public QuestInfo getInfo() {
        return info;
    }

    /**
     * オンラインフラグ取得
     */
    public boolean isOnline() { return mQuestSet.Id() == SignalMaterial.Q_ONLINE.Id(); }

    /**
     * 宝箱生成
     * @return 獲得素材
     */
    public SignalMaterial generateTreasure(final int index, final int levelRate) {
        // Returns null when the gate roll fails or when index matches no case. The 1xx codes gate
        // on 15*levelRate and mix equip and skill items, 2xx gate on 30*levelRate for equip only,
        // and 3xx do the same for skill only. The 4xx medal codes and 491/492 have no gate and
        // always produce an item. Where a second per roll appears, passing it picks the top tier;
        // otherwise get picks one of the lower-tier items.
        SignalMaterial mat = null;
        switch (index) {
            case 101:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 102:       // 装備・技巧
                if (per(15 * levelRate)) {
                    // Case 102: on a gate pass, per(20) decides between the tier-2 pair and the
                    // tier-1 pair, and get then picks equip or skill.
                    mat = per(20) ?
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2}) :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 103:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                    SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 104:       // 装備・技巧
                if (per(15 * levelRate)) {
                    // Example with rewardRate 2: the gate is per(30); if it passes, per(10)
                    // decides tier 3, and otherwise get picks one of the four tier 1-2 items.
                    mat = per(10) ?
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_SK_3}) :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                      SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 105:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = per(30) ?
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_SK_3}) :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                      SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 106:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_SK_3,
                                                    SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                    SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 107:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = per(10) ?
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_4, SignalMaterial.IT_SK_4}) :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_SK_3,
                                                      SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                      SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 108:       // 装備・技巧
                if (per(15 * levelRate)) {
                    mat = per(20) ?
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_4, SignalMaterial.IT_SK_4}) :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_SK_3,
                                                      SignalMaterial.IT_EQ_2, SignalMaterial.IT_SK_2,
                                                      SignalMaterial.IT_EQ_1, SignalMaterial.IT_SK_1});
                }
                break;

            case 201:       // 装備(1段目)
                if (per(30 * levelRate)) {
                    mat = SignalMaterial.IT_EQ_1;
                }
                break;

            case 202:       // 装備(1~2段目)
                if (per(30 * levelRate)) {
                    // A fixed two-way split by per(20), unlike case 203, where get picks between
                    // the two tiers.
                    mat = per(20) ? SignalMaterial.IT_EQ_2 : SignalMaterial.IT_EQ_1;
                }
                break;

            case 203:       // 装備(1~2段目)
                if (per(30 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 204:       // 装備(1~3段目)
                if (per(30 * levelRate)) {
                    mat = per(10) ?
                            SignalMaterial.IT_EQ_3 :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 205:       // 装備(1~3段目)
                if (per(30 * levelRate)) {
                    mat = per(30) ?
                            SignalMaterial.IT_EQ_3 :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 206:       // 装備(1~3段目)
                if (per(30 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 207:       // 装備(1~4段目)
                if (per(30 * levelRate)) {
                    mat = per(10) ?
                            SignalMaterial.IT_EQ_4 :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 208:       // 装備(1~4段目)
                if (per(30 * levelRate)) {
                    mat = per(20) ?
                            SignalMaterial.IT_EQ_4 :
                            get(new SignalMaterial[] {SignalMaterial.IT_EQ_3, SignalMaterial.IT_EQ_2, SignalMaterial.IT_EQ_1});
                }
                break;

            case 301:       // 技巧(1段目)
                if (per(30 * levelRate)) {
                    mat = SignalMaterial.IT_SK_1;
                }
                break;

            case 302:       // 技巧(1~2段目)
                if (per(30 * levelRate)) {
                    mat = per(20) ? SignalMaterial.IT_SK_2 : SignalMaterial.IT_SK_1;
                }
                break;

            case 303:       // 技巧(1~2段目)
                if (per(30 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 304:       // 技巧(1~3段目)
                if (per(30 * levelRate)) {
                    mat = per(10) ?
                            SignalMaterial.IT_SK_3 :
                            get(new SignalMaterial[] {SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 305:       // 技巧(1~3段目)
                if (per(30 * levelRate)) {
                    mat = per(30) ?
                            SignalMaterial.IT_SK_3 :
                            get(new SignalMaterial[] {SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 306:       // 技巧(1~3段目)
                if (per(30 * levelRate)) {
                    mat = get(new SignalMaterial[] {SignalMaterial.IT_SK_3, SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 307:       // 技巧(1~4段目)
                if (per(30 * levelRate)) {
                    mat = per(10) ?
                            SignalMaterial.IT_SK_4 :
                            get(new SignalMaterial[] {SignalMaterial.IT_SK_3, SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 308:       // 技巧(1~4段目)
                if (per(30 * levelRate)) {
                    mat = per(20) ?
                            SignalMaterial.IT_SK_4 :
                            get(new SignalMaterial[] {SignalMaterial.IT_SK_3, SignalMaterial.IT_SK_2, SignalMaterial.IT_SK_1});
                }
                break;

            case 401:       // メダル
                // Medal codes skip the gate entirely, so a medal is produced on every call.
                mat = SignalMaterial.IT_ON_1;
                break;

            case 402:
                mat = per(20) ? SignalMaterial.IT_ON_2 : SignalMaterial.IT_ON_1;
                break;

            case 403:
                mat = per(20) ? SignalMaterial.IT_ON_3 :
                        get(new SignalMaterial[] {SignalMaterial.IT_ON_2, SignalMaterial.IT_ON_1});
                break;

            case 404:
                mat = per(20) ? SignalMaterial.IT_ON_4 :
                        get(new SignalMaterial[] {SignalMaterial.IT_ON_3, SignalMaterial.IT_ON_2, SignalMaterial.IT_ON_1});
                break;

            case 405:
                // Here the fallback pool starts at IT_ON_2, so tier 1 cannot drop, unlike case
                // 404.
                mat = per(20) ? SignalMaterial.IT_ON_5 :
                        get(new SignalMaterial[] {SignalMaterial.IT_ON_4, SignalMaterial.IT_ON_3, SignalMaterial.IT_ON_2});
                break;

            case 406:
                // No separate top-tier roll: get picks one of four medals, tier 5 included.
                mat = get(new SignalMaterial[] {SignalMaterial.IT_ON_5, SignalMaterial.IT_ON_4, SignalMaterial.IT_ON_3, SignalMaterial.IT_ON_2});
                break;

            case 407:
                mat = get(new SignalMaterial[] {SignalMaterial.IT_ON_5, SignalMaterial.IT_ON_4, SignalMaterial.IT_ON_3});
                break;

            case 491:       // TREASURE+1
                // Code 491 gives index 0 of GameShop's EX_EQ or EX_SK arrays on a per(30) pass and
                // otherwise a tier-1 or tier-2 medal. Code 492 gives index 1 on a pass and index 0
                // otherwise.
                mat = per(30) ?
                    get(new SignalMaterial[]{GameShop.EX_EQ[0], GameShop.EX_SK[0]}) :
                    get(new SignalMaterial[]{SignalMaterial.IT_ON_2, SignalMaterial.IT_ON_1});
                break;

            case 492:       // TREASURE+2
                mat = per(30) ?
                    get(new SignalMaterial[]{GameShop.EX_EQ[1], GameShop.EX_SK[1]}) :
                    get(new SignalMaterial[]{GameShop.EX_EQ[0], GameShop.EX_SK[0]});
                break;
        }
        // mat is still null for unknown codes and failed gates, so getTreasure can return null.
        return mat;
    }

    /**
     * 毎率は成功か？
     * @param per    インパーセント
     * @return 成功
     */
    private boolean per(int per) {
        // Passes the percent value straight to CalcUtil.RndIs; callers may pass values scaled by
        // levelRate, such as 30 for a hard 1xx code.
        return CalcUtil.RndIs(per);
    }

    /**
     * ランダムに一つ選択
     * @param mats     インマット
     * @return マット
     */
    private SignalMaterial get(SignalMaterial[] mats) {
        // Indexes the array with CalcUtil.RndInt bounded by its length; every call site passes a
        // literal, non-empty array.
        return mats[CalcUtil.RndInt(mats.length)];
    }

    /**
     * 敵マスタ生成
     * @param id            インアイディ
     * @return List<EnemyInfo>
     */
    private List<EnemyInfo> generateEnemyInfos(int id, int addLevel) {
        // Returns null, not an empty list, when no group has this id, and QuestInfo then stores
        // null in Enemys or Boss.
        SignalEnemyGroup sg = SignalEnemyGroup.findByID(id);
        if (sg == null) {
            return null;
        } else {
            List<EnemyInfo> infos = new ArrayList<EnemyInfo>();
            // Group() is read in pairs: the even index is an enemy id and the next is its base
            // level. Example: {12, 5, 0, 0, 7, 3} with addLevel 2 gives enemy 12 at 7 and enemy 7
            // at 5 before levelRate scaling, and the zero-id pair is skipped.
            for (int ii = 0; ii < sg.Group().length; ii = (ii + 2)) {
                if (sg.Group()[ii] > 0) {
                    // EnemyInfo multiplies base level plus addLevel by levelRate, so on hard the
                    // example's 7 becomes 56.
                    infos.add(new EnemyInfo(
                        SignalEnemy.findByID(sg.Group()[ii]),
                        sg.Group()[ii + 1] + addLevel));
                }
            }
            return infos;
        }
    }

    /**
     * クエストマスタ生成
     */
    private QuestInfo generateQuestInfo() {
        // If findBy finds nothing, the QuestInfo is returned unfilled, with null lists, null name
        // and zero counts.
        QuestInfo info = new QuestInfo();

        // The lookup is keyed by the quest set id together with the quest level.
        SignalQuest sq = SignalQuest.findBy(mQuestSet.Id(), level);
        if (sq != null) {
            // modLevel is appended to the name when nonzero. addLevel grows with level inside each
            // Lmod cycle and is 0 when Ladd is not positive. Example: Lmod 5, Ladd 3 and level 7
            // give modLevel 2 and addLevel (6 % 5) + 2 = 3; level 5 gives modLevel 0, so the bare
            // name, and addLevel 4 + 2 = 6.
            int modLevel = level % sq.Lmod();
            int addLevel = (sq.Ladd() <= 0) ? 0 : (((level - 1) % sq.Lmod()) + (sq.Ladd() - 1));

            info.create(sq.Id(), sq.Bg(), sq.Bgmq(), sq.Bgmb());
            info.create(sq.Name() + ((modLevel > 0) ? modLevel : ""), sq.Num(), sq.Turn(), sq.Story());

            // The same addLevel raises the base Exp before the chara, equip and skill ratios are
            // applied.
            info.create(sq.Exp() + addLevel, sq.Echara(), sq.Eequip(), sq.Eskill(), sq.Treasure());
            info.create(sq.Rw(), sq.Rn());

            // Regular enemies get addLevel while the boss group gets 0, so only levelRate scales
            // the boss.
            info.create(generateEnemyInfos(sq.Enemys(), addLevel),
                    generateEnemyInfos(sq.Boss(), 0));
        }
        return info;
    }

    /**
     * クエストマスタ生成_TEST
     */
    private QuestInfo generateQuestInfo(int addLevel) {
        // Test variant: it has no Lmod handling and uses the name as is. The given addLevel goes
        // to Exp, enemies and boss alike.
        QuestInfo info = new QuestInfo();
        SignalQuest sq = SignalQuest.findBy(mQuestSet.Id(), level);
        if (sq != null) {
            info.create(sq.Id(), sq.Bg(), sq.Bgmq(), sq.Bgmb());
            info.create(sq.Name(), sq.Num(), sq.Turn(), sq.Story());
            info.create(sq.Exp() + addLevel, sq.Echara(), sq.Eequip(), sq.Eskill(), sq.Treasure());
            info.create(sq.Rw(), sq.Rn());
            info.create(generateEnemyInfos(sq.Enemys(), addLevel),
                    generateEnemyInfos(sq.Boss(), addLevel));
        }
        return info;
    }

    /**
     * 敵情報クラス
     */
    public class EnemyInfo {
        /**
         * 敵マスタ
         */
        public final SignalEnemy Signal;

        /**
         * 敵Lv
         */
        public final int Level;

        /**
         * コンストラクタ
         * @param inSignal    Signal
         * @param inLevel     インレベル
         */
        public EnemyInfo(SignalEnemy inSignal, int inLevel) {
            // Level is computed once here from the outer quest's levelRate; for example, base 5 on
            // a hard quest gives 40.
            Signal = inSignal;
            Level = (levelRate * inLevel);
        }
    }

    /**
     * クエストマスタ
     */
    public class QuestInfo {
        /**
         * クエストID
         */
        public int Id;

        /**
         * クエスト名
         */
        public String Name;

        /**
         * 背景画像
         */
        public SignalImage BackgroundImage;

        /**
         * BGMクエスト
         */
        public SignalAudioMusic BgmQuest;

        /**
         * BGMボス
         */
        public SignalAudioMusic BgmBoss;

        /**
         * ボス生成ターン上限
         */
        public int EnemyTurn;

        /**
         * 敵グループ
         */
        public List<EnemyInfo> Enemys;

        /**
         * ボス
         */
        public List<EnemyInfo> Boss;

        /**
         * ボスの他に倒す数
         */
        public int EnemyNum;

        /**
         * 特殊経験値(キャラ)
         */
        public int ExpChara;

        /**
         * 特殊経験値(装備)
         */
        public int ExpEquip;

        /**
         * 特殊経験値(技巧)
         */
        public int ExpSkill;

        /**
         * 宝箱
         */
        public int Treasure;

        /**
         * 報酬素材
         */
        public SignalMaterial Reward;

        /**
         * 報酬素材獲得個数
         */
        public int RewardNum;

        /**
         * ストーリーエンド時の遷移先
         */
        public int NextStory;

        /**
         * generateQuestInfo calls the five create overloads in turn; each sets its own fields, so
         * their order among themselves does not matter.
         */
        public void create(int inId, SignalImage inBgImage, SignalAudioMusic inBgmQ, SignalAudioMusic inBgmB) {
            Id = inId;
            BackgroundImage = inBgImage;
            BgmQuest = inBgmQ;
            BgmBoss = inBgmB;
        }

        public void create(String inName, int inNum, int inTurn, int inStory) {
            Name = inName;
            EnemyNum = inNum;
            EnemyTurn = inTurn;
            // Hard quests store 0 as the next story, whatever the quest data holds.
            NextStory = (hard ? 0 : inStory);
        }

        public void create(int inExp, float inEchara, float inEequip, float inEskill,  int inTreasure) {
            // The product is truncated to int before rewardRate is applied: Exp 10 with ratio 1.25
            // gives 12, then 24 on hard.
            ExpChara = (int)(inExp * inEchara) * rewardRate;
            ExpEquip = (int)(inExp * inEequip) * rewardRate;
            ExpSkill = (int)(inExp * inEskill) * rewardRate;
            // Treasure holds a code that generateTreasure interprets, not an item.
            Treasure = inTreasure;
        }

        public void create(SignalMaterial inReward, int inRewardNum) {
            Reward = inReward;
            RewardNum = inRewardNum;
        }

        public void create(List<EnemyInfo> inEnemys, List<EnemyInfo> inBosses) {
            Enemys = inEnemys;
            Boss = inBosses;
        }

        /**
         * 宝箱取得
         * @return マット
         */
        public SignalMaterial getTreasure() {
            // Each call rolls anew, so repeated calls can return different items or null.
            return generateTreasure(Treasure, rewardRate);
        }
    }
}
