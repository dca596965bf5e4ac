/*
 * Saves numbered loadouts of characters, equipment and skills in the MYSET preference group. Each
 * category stores its current set number under its key plus KEY_SETNO. Slot values are stored
 * under the key, the set number and the slot index, so every slot save or load reads the current
 * set number first.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;

public class MysetUtil {
    private static final String KEY_CHARA = "KEY_CHARA";
    private static final String KEY_EQUIP = "KEY_EQUIP";
    private static final String KEY_SKILL = "KEY_SKILL";
    private static final String KEY_SETNO = "KEY_SETNO";

    private static final GameSharedPreferences.VALUE MYSET = GameSharedPreferences.VALUE.MYSET;

    public static void saveCharaSetNo(int value, Context context) {
        saveSetNo(KEY_CHARA, value, context);
    }
    public static void saveEquipSetNo(int value, Context context) {
        saveSetNo(KEY_EQUIP, value, context);
    }
    public static void saveSkillSetNo(int value, Context context) {
        saveSetNo(KEY_SKILL, value, context);
    }
    /**
     * The stored key joins the two constants, for example "KEY_CHARAKEY_SETNO".
     */
    public static void saveSetNo(String key, int value, Context context) {
        GameSharedPreferences.saveValue(MYSET, key + KEY_SETNO, value, context);
    }
    public static int loadCharaSetNo(Context context) {
        return loadSetNo(KEY_CHARA, context);
    }
    public static int loadEquipSetNo(Context context) {
        return loadSetNo(KEY_EQUIP, context);
    }
    public static int loadSkillSetNo(Context context) {
        return loadSetNo(KEY_SKILL, context);
    }
    public static int loadSetNo(String key, Context context) {
        return GameSharedPreferences.loadValue(MYSET, key + KEY_SETNO, context);
    }

    public static void saveCharaSet(int index, int value, Context context) {
        saveSet(KEY_CHARA, index, value, context);
    }
    public static void saveEquipSet(int index, int value, Context context) {
        saveSet(KEY_EQUIP, index, value, context);
    }
    public static void saveSkillSet(int index, int value, Context context) {
        saveSet(KEY_SKILL, index, value, context);
    }
    /**
     * Writes into whichever set is current at the time of the call, so the new set number must be
     * saved before the slots of a new set; character set 2, slot 0 is stored as "KEY_CHARA20".
     */
    public static void saveSet(String key, int index, int value, Context context) {
        int setNo = loadSetNo(key, context);
        GameSharedPreferences.saveValue(MYSET, key + setNo + index, value, context);
    }
    public static List<Integer> loadCharaSet(Context context) {
        return loadSet(KEY_CHARA, context);
    }
    public static List<Integer> loadEquipSet(Context context) {
        return loadSet(KEY_EQUIP, context);
    }
    public static List<Integer> loadSkillSet(Context context) {
        return loadSet(KEY_SKILL, context);
    }
    /**
     * Reads slots 0, 1, 2 and so on of the current set and stops at the first one that loads as 0.
     * A 0 in a middle slot therefore hides every slot after it, and an empty set gives an empty
     * list, not null.
     */
    public static List<Integer> loadSet(String key, Context context) {
        int setNo = loadSetNo(key, context);
        List<Integer> values = new ArrayList<Integer>();
        int n = 0;
        while(true) {
            int ret = GameSharedPreferences.loadValue(MYSET, key + setNo + n, context);
            if(ret == 0) {
                //見つからなければそれで終わり
                break;
            }
            values.add(ret);
            ++n;
        }
        return values;
    }
}
