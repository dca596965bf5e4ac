/*
 * Builds DrawableText objects from a signal image, a rectangle or another DrawableText, and gives
 * each one the same default look through setDefault.
 */
package jp.co.lanrotra.gamedungeonquest3.util;

import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.DrawableText;

public class TextUtil {
    public static DrawableText generate(ISignalImage signal, AppSystem system) {
        return setDefault(new DrawableText(signal, system), system);
    }
    public static DrawableText generate(RectF inRect, AppSystem system) {
        return setDefault(new DrawableText(inRect), system);
    }
    public static DrawableText generate(DrawableText src, AppSystem system) {
        return setDefault(new DrawableText(src), system);
    }
    /**
     * Runs after construction, so it replaces any font, color or shadow the new text starts with:
     * font "font_fc", opaque white text and an opaque black shadow offset by (2, 2).
     */
    private static DrawableText setDefault(DrawableText drawable, AppSystem system) {
        drawable.setTextFont("font_fc", system);
        drawable.setTextColor(0xFFFFFFFF);
        drawable.setTextShadow(0xFF000000, new PointF(2f, 2f));
        return drawable;
    }
}
