/*
 * Covers a target drawable with a filled rectangle whose opacity tracks the target's alpha, and
 * shows a blinking caption over it. update() copies the target's R() and builds the caption, so
 * draw() shows the veil and caption only after an update() with a non-null target.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableEffect;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlinkMotion;

public class DrawableLoadingEffect implements DrawableEffect {

    private RectF rect              = null;
    private Paint paint             = null;
    private int orgAlpha            = 0;
    private String loadingTextStr   = null;
    private DrawableText loadingText = null;

    public DrawableLoadingEffect(final int inColor, final String inLoadingText) {
        rect = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inColor);
        // Stores how far inColor's alpha is below opaque; alpha 200 gives 55.
        orgAlpha = 255 - paint.getAlpha();
        loadingTextStr = inLoadingText;
        loadingText = null;
    }

    @Override
    public void update(Drawable inTarget) {
        if(inTarget != null) {
            rect = inTarget.R();
            // With orgAlpha 55, target alpha 0 gives 200, 100 gives 100, and 255 gives a negative
            // result clamped to 0, so the veil fades as the target turns opaque.
            paint.setAlpha(Math.max(0, 255 - (orgAlpha + inTarget.getAlpha())));

            // Built once from the first target's rectangle; later changes to the target do not
            // move the caption.
            if(loadingText == null) {
                loadingText = new DrawableText(rect);
                loadingText.setText(loadingTextStr);
                loadingText.setTextSize(32);
                loadingText.setTextAlign(1, 1);
                loadingText.setTextColor(Color.WHITE);
                loadingText.setTextShadow(Color.BLACK, new PointF(2f, 2f));
                loadingText.setMotion(new DrawableBlinkMotion(12));
            }

            loadingText.update();

        }
    }

    @Override
    public void draw(Canvas c) {
        if(c != null) {
            c.drawRect(rect, paint);
            if(loadingText != null) loadingText.draw(c);
        }
    }

}
