/*
 * Describes each character animation (standing, moving, damage and several attack kinds) as an
 * ISignalAnimationAction: a signal string, a frame-file pattern, loop and keep flags, a speed and
 * optional event frames. The frames of all actions lie in one numbered sequence, four per action,
 * and each FRAME_OFFSET shifts the frame index into its own slice: STY covers 000–003, MOV
 * 004–007, and so on up to ATC at 028–031.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalAnimationAction;

public enum SignalCharaAction implements ISignalAnimationAction
{
    //ポーズ
    STY("sty", "%03d.png", -1, 4, true, true, 12, null),

    //移動
    MOV("mov", "%03d.png", 3, 4, true, true, 12, null),

    //ダメージ
    DMG("dmg", "%03d.png", 7, 4, true, true, 6, null),

    //物理
    AT1("at1", "%03d.png", 11, 4, true, true, 6, new int[][]{{1, 1}}),

    //魔法
    AT2("at2", "%03d.png", 15, 4, true, true, 6, new int[][]{{1, 1}}),

    //特殊
    ATS("ats", "%03d.png", 19, 4, true, true, 6, new int[][]{{1, 1}}),

    //Ｍ攻撃(複数)
    ATM("atm", "%03d.png", 23, 4, true, true, 6, new int[][]{{1, 1}}),

    //変換
    ATC("atc", "%03d.png", 27, 4, true, true, 6, new int[][]{{1, 1}}),
    ;

    private final String SIGNAL;
    private final String KEY;
    private final int FRAME_OFFSET;
    private final int FRAME_MAX;
    private final boolean LOOP;
    private final boolean KEEP;
    private final int SPEED;
    /**
     * null for STY, MOV and DMG; each attack action holds the single pair {1, 1}, whose meaning is
     * left to whoever reads EventFrame().
     */
    private final int[][] EVENT_FRAME;

    SignalCharaAction(String signal, String key, int frame_offset, int frame_max, boolean loop, boolean keep, int speed, int[][] event_frame)
    {
        SIGNAL = signal;
        KEY = key;
        FRAME_OFFSET = frame_offset;
        FRAME_MAX = frame_max;
        LOOP = loop;
        KEEP = keep;
        SPEED = speed;
        EVENT_FRAME = event_frame;
    }

    @Override
    public String Signal()
    {
        return SIGNAL;
    }

    @Override
    public String Key(int frame)
    {
        return (frame > FRAME_MAX ? null : String.format(KEY, FRAME_OFFSET + frame));
    }

    @Override
    public boolean Loop()
    {
        return LOOP;
    }

    @Override
    public boolean Keep()
    {
        return KEEP;
    }

    @Override
    public int Speed()
    {
        return SPEED;
    }

    public int[][] EventFrame()
    {
        return EVENT_FRAME;
    }
}
