/*
 * Immutable description of a character movement: the action to perform, the effect and sound to
 * accompany it, and a float value for that action. All four fields are final and set in the
 * constructor.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;

/**
 * キャラに与える移動の設定
 */
public class GameActionMotion {

    public final SignalCharaAction Action;
    public final SignalEffectModel Effect;
    public final SignalAudioSound Sound;
    public final float Value;

    public GameActionMotion(SignalCharaAction inAction,
                            SignalEffectModel inEffect,
                            SignalAudioSound inSound,
                            float inValue) {
        super();
        Action = inAction;
        Effect = inEffect;
        Sound = inSound;
        Value = inValue;
    }
}
