/*
 * Draws its bitmap as a horizontally wrapping strip. After startHorizontalLoop records the base
 * line, shifts of the rect (for example by motion) give divX, the horizontal offset modulo the
 * width. draw() then splits the image into two source slices laid side by side from the base line,
 * so the image appears to scroll in place. Before startHorizontalLoop it draws as Drawable does.
 */
package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;

public class DrawableHorizontalLoop extends Drawable {

    private Rect baseRect = null;

    private float baseLineX = 0;
    private float baseLineY = 0;
    private float divX = 0;

    /**
     * Constructor.
     */
    public DrawableHorizontalLoop(RectF inRect) {
        super(inRect);
    }

    /**
     * Constructor.
     */
    public DrawableHorizontalLoop(String name, String path, AppSystem system) {
        super(name, path, system);
    }

    /**
     * Constructor.
     */
    public DrawableHorizontalLoop(ISignalImage signal, AppSystem system) {
        super(signal, system);
    }

    public void startHorizontalLoop() {
        // Call after the rect is sized and placed: the rect's current left and top become the
        // fixed base line.
        this.baseRect = new Rect(0, 0, (int) this.rect.width(), (int) this.rect.height());
        this.baseLineX = this.rect.left;
        this.baseLineY = this.rect.top;
        this.divX = 0;
    }

    @Override
    public void update() {
        super.update();
        // Java % keeps the sign: width 100 with left moved by -130 gives divX -30.
        this.divX = (this.rect.left - this.baseLineX) % this.rect.width();
    }

    @Override
    public void draw(Canvas c) {

        if (this.bitmapData != null && this.baseRect != null) {
            if (this.divX == 0) {
                this.bitmapData.draw(c, this.baseLineX, this.baseLineY);

            } else {
                Rect lSrc = new Rect(this.baseRect);
                Rect rSrc = new Rect(this.baseRect);
                RectF lDst = new RectF(this.rect);
                RectF rDst = new RectF(this.rect);

                if (this.divX < 0) {
                    // divX -30, width 100: lSrc 30..100 (70 wide) is drawn first and rSrc 0..30
                    // after it, so the image is shifted left by 30 and wrapped.
                    lSrc.left = (int) (lSrc.left - this.divX);
                    rSrc.right = (int) (rSrc.right - (this.baseRect.width() + this.divX));
                } else if (this.divX > 0) {
                    // divX 30: lSrc 70..100 and then rSrc 0..70, so the image is shifted right by
                    // 30.
                    lSrc.left = (int) (lSrc.left + (this.baseRect.width() - this.divX));
                    rSrc.right = (int) (rSrc.right - this.divX);
                }

                // Horizontal placement comes from the base line, while top and bottom are copied
                // from the current rect.
                lDst.left = this.baseLineX;
                lDst.right = lDst.left + lSrc.width();

                rDst.left = this.baseLineX + lSrc.width();
                rDst.right = rDst.left + rSrc.width();

                this.bitmapData.draw(c, lSrc, lDst);
                this.bitmapData.draw(c, rSrc, rDst);
            }
        } else {
            super.draw(c);
        }
    }

}
