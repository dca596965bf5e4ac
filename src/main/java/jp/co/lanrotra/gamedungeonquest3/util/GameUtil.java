/*
 * Scales base values by level for equipment, skills, characters and enemies, and gives level caps
 * and experience costs. It also builds new save records and sets up the starting loadout. Every
 * scaling method passes an adjusted level to levelValue, so changing BASE_LEVEL shifts all of
 * them.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalSkill;

public class GameUtil {
    private static final int BASE_LEVEL = 9;

    /**
     * Level 1 gives value*10/10, the base value, and each further level adds a tenth, so level 11
     * doubles it; the multiplication happens before the truncating division.
     */
    private static int levelValue(int value, int level) {
        return value * (level + BASE_LEVEL) / (10);
    }

    private static long levelValue(long value, int level) {
        return value * (level + BASE_LEVEL) / (10);
    }

    //装备/技能的等级强化补正值
    public static int levelValueFor(int value, int level, int potentialRank) {
        //潜在等级补正
        int potentialPlus = 0;
        if(potentialRank >= 0) {
            //潜在等级是等级达到上限的升级，等级越上升强化越快
            potentialPlus = Math.max(0,  level - GameUtil.levelMax(potentialRank));
        }
        //潜在等级补正
        potentialPlus *= potentialPlus;
        // Worked case: rank 3 caps at level 20, so level 25 is 5 over; 5 squared is 25, and 25
        // divided by 3/4+2=2 gives 12, so the value is scaled as level 37.
        potentialPlus /= ((potentialRank / 4) + 2);

        return GameUtil.levelValue(value, level + potentialPlus);
    }

    //角色生命值的等级强化补正值
    public static int levelValueForCharaVit(int value, int level) {
        // Characters gain half their level again: level 10 is scaled as level 15.
        return GameUtil.levelValue(value, level + level / 2);
    }

    //角色攻击力/防御力的等级强化补正值
    public static int levelValueForCharaSts(int value, int level) {
        return GameUtil.levelValue(value, level + level / 2);
    }

    //敌人的生命值的等级强化补正值
    public static long levelValueForEnemyVit(long value, int level) {
        return GameUtil.levelValue(value, level + level / 2);
    }

    //敌人的攻击值的等级强化补正值
    public static int levelValueForEnemyAtk(int value, int level) {
        // Enemy attack uses the level minus half of it rounded down, so level 5 is scaled as level
        // 3.
        return GameUtil.levelValue(value, level - level / 2);
    }

    //等级对上限
    public static int levelMax(int rank) {
        // Ranks 0 to 19 give caps of 5, 10 and so on up to 100; above that each rank adds one, so
        // rank 20 gives 101 and the two branches meet with no gap.
        return rank > 19 ? (100 - 19 + rank) : (5 + (5 * rank));
    }

    //等级对应的升级的必要经验
    public static int levelUpExp(int level) {
        // The squared term doubles from level 25: level 10 needs 100+100=200, and level 25 needs
        // 250+625*2=1500.
        return 10 * level + level * level * (level / 25 + 1);
    }

    public static GameDataChara generateCharaData(SignalCharaModel model, int level) {
        GameDataChara data = new GameDataChara();
        data.setSignalId(model.Id());
        data.setLv(level);
        data.setExp(0);
        // Characters start at a fixed rank of 4, while equipment and skills copy their model's
        // rank.
        data.setRank(4);

        return data;
    }

    public static GameDataEquip generateEquipData(SignalEquip model, int level) {
        GameDataEquip data = new GameDataEquip();
        data.setSignalId(model.Id());
        data.setLv(level);
        data.setExp(0);
        data.setRank(model.Rank());

        return data;
    }

    public static GameDataSkill generateSkillData(SignalSkill model, int level) {
        GameDataSkill data = new GameDataSkill();
        data.setSignalId(model.Id());
        data.setLv(level);
        data.setExp(0);
        data.setRank(model.Rank());

        return data;
    }

    public static void initialMyset(GameStatus status, int index) {
        //myset
        status.setCharaSetNo(index);
        status.setEquipSetNo(index);
        status.setSkillSetNo(index);
        //初期角色
        status.setCharaSet(0, SignalCharaModel.CHARA1.Id());
        status.setCharaSet(1, SignalCharaModel.CHARA2.Id());
        //初期装备
        status.setEquipSet(0, SignalEquip.EQUIP0001.Id());
        status.setEquipSet(1, SignalEquip.EQUIP0004.Id());
        //初期技能
        status.setSkillSet(0, SignalSkill.SKILL0001.Id());
        // Only the first skill slot gets a skill; slots 1 to 5 are set to 0 explicitly.
        status.setSkillSet(1, 0);
        status.setSkillSet(2, 0);
        status.setSkillSet(3, 0);
        status.setSkillSet(4, 0);
        status.setSkillSet(5, 0);
    }
}
