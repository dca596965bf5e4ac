/*
 * Single playback setting for one-shot effect animations: frames use a two-digit name pattern,
 * loop and keep are both off, and the speed is 4.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalAnimationAction;

public enum SignalEffectAction implements ISignalAnimationAction
{
    NORMAL("normal", "%02d.png", false, false, 4),
    ;

    private final String SIGNAL;
    private final String KEY;
    private final boolean LOOP;
    private final boolean KEEP;
    private final int SPEED;

    SignalEffectAction(String signal, String key, boolean loop, boolean keep, int speed)
    {
        SIGNAL = signal;
        KEY = key;
        LOOP = loop;
        KEEP = keep;
        SPEED = speed;
    }

    @Override
    public String Signal()
    {
        return SIGNAL;
    }

    @Override
    public String Key(int frame)
    {
        return String.format(KEY, frame - 1);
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
}
