/*
 * Defines the seven playable character models. Each constant ties a signal name, a sprite image
 * and a JSON layout to a numeric ID, a display caption, four base stats and a special skill.
 * Callers reach a constant either directly or by lookup on its signal string or its ID, both done
 * as linear scans over values(). The signal strings chara1 to chara7 match the names
 * SignalImage.findByChange expects.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalAnimationModel;

public enum SignalCharaModel implements ISignalAnimationModel
{
    /**
     * IDs run from 10001 to 10007 and skill IDs from 40001 to 40007, one per character in the same
     * order.
     */
    CHARA1("chara1", "c1.png", "c1.json", 0, 10001, "战士", 42, 9, 4, 1, 40001),
    CHARA2("chara2", "c2.png", "c2.json", 0, 10002, "游侠", 22, 0, 3, 13, 40002),
    CHARA3("chara3", "c3.png", "c3.json", 0, 10003, "骑士", 32, 4, 3, 8, 40003),
    CHARA4("chara4", "c4.png", "c4.json", 0, 10004, "暗杀", 32, 3, 9, 3, 40004),
    CHARA5("chara5", "c5.png", "c5.json", 0, 10005, "猎人", 50, 7, 6, 0, 40005),
    CHARA6("chara6", "c6.png", "c6.json", 0, 10006, "武士", 42, 6, 6, 2, 40006),
    CHARA7("chara7", "c7.png", "c7.json", 0, 10007, "女巫", 32, 1, 7, 7, 40007),
    ;

    private final String SIGNAL;
    private final String IMAGE;
    private final String JSON;
    private final int BASE_LINE;
    private final int ID;
    private final String CAPTION;
    private final int VIT;
    private final int STR;
    private final int DEX;
    private final int MGC;
    private final SignalSkill SP;

    SignalCharaModel(String signal, String image, String json, int base_line, int id, String caption, int vit, int str, int dex, int mgc, int sp)
    {
        SIGNAL = signal;
        IMAGE = image;
        JSON = json;
        BASE_LINE = base_line;
        ID = id;
        CAPTION = caption;
        VIT = vit;
        STR = str;
        DEX = dex;
        MGC = mgc;
        // Resolved once while the enum initializes, through SignalSkill's own lookup; what Sp()
        // returns for an unknown ID depends on that lookup.
        SP = SignalSkill.findByID(sp);
    }

    /**
     * Returns the first constant whose signal equals the argument, or null when none does. A null
     * argument also gives null, since String.equals(null) is false.
     */
    public static SignalCharaModel findBySignal(String signal)
    {
        SignalCharaModel v = null;
        for (SignalCharaModel value : values())
        {
            if (value.SIGNAL.equals(signal))
            {
                v = value;
                break;
            }
        }
        return v;
    }

    /**
     * Same scan keyed on ID; for example, 10003 gives CHARA3, and any value outside 10001–10007
     * gives null.
     */
    public static SignalCharaModel findByID(int id)
    {
        SignalCharaModel v = null;
        for (SignalCharaModel value : values())
        {
            if (value.ID == id)
            {
                v = value;
                break;
            }
        }
        return v;
    }

    @Override
    public String Signal()
    {
        return SIGNAL;
    }

    @Override
    public String Image()
    {
        return IMAGE;
    }

    @Override
    public String Json()
    {
        return JSON;
    }

    @Override
    public int BaseLine()
    {
        return BASE_LINE;
    }

    public int Id()
    {
        return ID;
    }

    public String Caption()
    {
        return CAPTION;
    }

    public int Vit()
    {
        return VIT;
    }

    public int Str()
    {
        return STR;
    }

    public int Dex()
    {
        return DEX;
    }

    public int Mgc()
    {
        return MGC;
    }

    public SignalSkill Sp()
    {
        return SP;
    }
}
