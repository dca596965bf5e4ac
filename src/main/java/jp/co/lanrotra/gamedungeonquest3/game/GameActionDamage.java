/*
 * One damage or heal event: the amount, a text size fixed at 20, a color, no delay, and the effect
 * and sound to play. A negative amount heals and shows green; zero or above shows white.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Color;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;

/**
 * キャラに与えるダメージ、回復の設定
 */
public class GameActionDamage {

    public long damage = 0L;
    public int size = 0;
    public int color = 0;
    public int delay = 0;
    public SignalEffectModel effect = null;
    public SignalAudioSound sound = null;

    public GameActionDamage(long inValue,
                            SignalEffectModel inEffect,
                            SignalAudioSound inSound) {
        super();
        damage = inValue;
        size = 20;
        // ダメージは白、回復は緑
        color = (inValue >= 0) ? Color.WHITE : Color.GREEN;
        delay = 0;
        effect = inEffect;
        sound = inSound;
    }
}
