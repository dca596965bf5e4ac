/*
 * Defines named RGB color constants and wraps any color int in a DrawableColorEffect for drawing.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import android.graphics.Color;

import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;

public class ColorUtil {
    public static final int COBALTBLUE  = Color.rgb(0, 71, 171); // 紺碧
    public static final int ASAGI = Color.rgb(0, 164, 172); // 浅葱
    public static final int GOLD = Color.rgb(255, 215, 0); //ゴールド
    public static final int SYU     = Color.rgb(211, 56, 28);//朱色
    public static final int YAMABUKI = Color.rgb(248, 181, 0);//山吹色

    /**
     * Creates a new effect on every call, so callers never share one instance.
     */
    public static DrawableColorEffect generateColor(int color) {
        DrawableColorEffect pColor = new DrawableColorEffect();
        pColor.setColor(color);
        return pColor;
    }
}
