/*
 * Models one entry of a medal exchange and keeps its record in the player's GameStatus. isActive
 * decides whether the entry is still offered by checking ownership for its category and whether no
 * is already stored in the flag material. isNeedable compares the medal cost need against the
 * balance. execActivate spends the medals, stores no in the flag material, adds the cost to a
 * running total in the logging material and then calls the GameRewardInterface callback. The
 * remaining getters build display text and icon names from value, num, need and remainTime.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;
import jp.co.lanrotra.gamedungeonquest3.util.DateUtil;

/**
 * 報酬クラス
 */
public class GameReward {
    private int id = 0;
    private int no = 0;
    private int category = 0;
    private int value = 0;
    private int num = 0;
    private int need = 0;
    private int remainTime = 0;
    private SignalMaterial activeFlagMaterial = null;
    private SignalMaterial loggingMaterial = null;


    /**
     * TESTコンストラクタ
     * @param inValue         Value
     * @param inNum           Num
     * @param inKey           Key
     */
    public GameReward(int inValue, int inNum, int inKey) {
        // Test path: the key serves as both id and no, the category is 1 (material), and the flag
        // material is fixed rather than looked up by id.
        id = inKey;
        no = inKey;
        category = 1;
        value = inValue;
        num = inNum;
        need = 0;
        remainTime = 0;
        activeFlagMaterial = SignalMaterial.ST_ONP_AC;
        loggingMaterial = SignalMaterial.LOG_MDL;
    }

    /**
     * コンストラクタ
     * @param inId          Id
     * @param inNo          No
     * @param inCategory    Category
     * @param inValue       Value
     * @param inNum         Num
     * @param inNeed        Need
     * @param inRemainTime  RemainTime
     */
    public GameReward(
            int inId,
            int inNo,
            int inCategory,
            int inValue,
            int inNum,
            int inNeed,
            int inRemainTime) {
        id = inId;
        no = inNo;
        category = inCategory;
        value = inValue;
        num = inNum;
        need = inNeed;
        remainTime = inRemainTime;
        // The flag material is looked up by id and may be null, in which case execActivate does
        // nothing and isActive returns false.
        activeFlagMaterial = SignalMaterial.findByID(id);
        loggingMaterial = SignalMaterial.LOG_MDL;
    }

    /**
     * Category codes run from 1 to 6. Any other value matches none of these, so getName returns an
     * empty string and getIconName returns the default icon.
     */
    public boolean cMatGet() { return (1 == category); }    // 素材
    public boolean cChrNew() { return (2 == category); }    // 新規キャラ獲得
    public boolean cChrUpd() { return (3 == category); }    // 既存キャラ限界突破
    public boolean cChrBuf() { return (4 == category); }    // キャラ技能獲得
    public boolean cEqpGet() { return (5 == category); }    // 装備獲得
    public boolean cSklGet() { return (6 == category); }    // 技巧獲得


    /**
     * 交換実行
     * @param status	インステータス
     * @param callback  コールバック
     */
    public void execActivate(GameStatus status, GameRewardInterface callback) {
        // Checks neither isNeedable nor isActive. The status is updated before the callback runs,
        // so onExec sees the new balance and record.
        if (activeFlagMaterial != null) {
            status.setMedal(status.getMedal() - need);
            // Storing no marks this exchange as done, and isActive then fails its final
            // comparison: with no 3, a stored 3 makes no != 3 false.
            status.setMaterial(activeFlagMaterial, no);
            // Adds this cost to the total kept in the logging material; for example, 1000 spent on
            // top of 2500 gives 3500.
            status.setMaterial(loggingMaterial, need + status.getMaterial(loggingMaterial));
            callback.onExec();
        }
    }

    /**
     * 交換可能確認
     * @param status 	インステータス
     * @return 可能 ：true , 不可能 ：false
     */
    public boolean isActive(GameStatus status) {

        // New-character rewards stay available only while at least one SignalCharaModel has no
        // matching owned chara.
        if (cChrNew()) {
            boolean find = false;
            for (SignalCharaModel m : SignalCharaModel.values()) {
                boolean find_ = false;
                for (GameDataChara data : status.getCharas()) {
                    if (m.Id() == data.getSignalId()) {
                        find_ = true;
                        break;
                    }
                }
                if (!find_) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                return false;
            }
        }

        // Skill-buff rewards need at least one chara-buf material with a count of zero or less.
        if (cChrBuf()) {
            boolean find = false;
            for (SignalMaterial m : SignalMaterial.valueOfCharaBuf()) {
                if (status.getMaterial(m) <= 0) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                return false;
            }
        }

        if (cEqpGet()) {
            // Equip and skill rewards are withdrawn once the player owns an item with the same
            // signal id as value.
            int sigid = SignalEquip.findByID(value).Id();
            for (GameDataEquip data : status.getEquips()) {
                if (sigid == data.getSignalId()) {
                    return false;
                }
            }
        }

        if (cSklGet()) {
            int sigid = SignalSkill.findByID(value).Id();
            for (GameDataSkill data : status.getSkills()) {
                if (sigid == data.getSignalId()) {
                    return false;
                }
            }
        }

        // 交換済みの番号が記録されていなければ交換可能
        return (activeFlagMaterial == null) ? false :
               (no != status.getMaterial(activeFlagMaterial));
    }

    /**
     * 交換原値取得
     * @param status 	インステータス
     * @return true ：交換可能 , false ：交換不可能
     */
    public boolean isNeedable(GameStatus status) {
        // A need of 0 passes whenever the medal balance is 0 or more.
        return (need <= status.getMedal());
    }

    /**
     * バリュー取得
     * @return Value
     */
    public int getValue() {
        return value;
    }

    /**
     * ナム取得
     * @return Num
     */
    public int getNum() {
        return num;
    }

    /**
     * 名取得
     * @return 名
     */
       public String getName() {
           String s = "";
           if (cMatGet()) {
               SignalMaterial mat = SignalMaterial.findByID(value);
               // Material rewards read as the material name, then x and the count, so num 5
               // appends x5.
               s = new StringBuilder(String.valueOf(mat.Name())).append("x").append(num).toString();
           } else if (cChrNew()) {
               s = "角色GET!";
           } else if (cChrUpd()) {
               s = "角色等级UP!";
           } else if (cChrBuf()) {
               s = "角色技能GET!";
           } else if (cEqpGet()) {
               SignalEquip mat = SignalEquip.findByID(value);
               s = mat.Name();
           } else if (cSklGet()) {
               SignalSkill mat = SignalSkill.findByID(value);
               s = mat.Name();
           }
           return s;
       }

    /**
     * 取引画像名取得
     * @return 画像名
     */
    public String getIconName() {
        // Fallback icon for categories without their own model: 2 to 4 and unknown codes.
        String s = "m_skill_067.png";
        if (cMatGet()) {
            SignalMaterial mat = SignalMaterial.findByID(value);
            s = mat.Model();
        } else if (cEqpGet()) {
            SignalEquip mat = SignalEquip.findByID(value);
            s = mat.Model();
        } else if (cSklGet()) {
            SignalSkill mat = SignalSkill.findByID(value);
            s = mat.Model();
        }
        return s;
    }

    /**
     * 交換原名取得「x2500」
     * @return x2500
     */
    public String getNeedName() {
        // Example: need 2500 gives x2500.
        return String.format("x%d", this.need);
    }

    /**
     * 交換原値画像名取得(画像はメダルだけです、他のは取れません)
     * @return 画像名
     */
    public String getNeedIconName() {
        // Always the medal icon, matching the medal-only cost that execActivate deducts.
        return SignalMaterial.IT_ON_1.Model();
    }

    /**
     * 期限名取得
     * @return 期限
     */
    public String getRemainTimeStr() {
        // Formatting of remainTime is left entirely to DateUtil.
        return DateUtil.getRemainTimeToStr(this.remainTime);
    }
}
