/*
 * Looping counterpart of SignalEffectAction, with the same two-digit frame names but loop on and
 * speed 6, while keep stays off.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalAnimationAction;

public enum SignalEffectActionLoop implements ISignalAnimationAction
{
    NORMAL("normal", "%02d.png", true, false, 6),
    ;

    private final String SIGNAL;
    private final String KEY;
    private final boolean LOOP;
    private final boolean KEEP;
    private final int SPEED;

    SignalEffectActionLoop(String signal, String key, boolean loop, boolean keep, int speed)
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
