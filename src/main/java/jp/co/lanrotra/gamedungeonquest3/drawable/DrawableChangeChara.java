/*
 * Shows the icon of a character that can be switched in, at a fixed position, with a small
 * vitality bar under it. setup replaces any earlier icon and builds the bar from the character's
 * maximum and current vitality. refreshEffectValue updates the bar after vitality changes, and
 * tapOnDrawable hit-tests the icon.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameChara;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;

/*******************************************************************************
 Change-Character
 ******************************************************************************/
public class DrawableChangeChara extends Drawable {
    private static final PointF POS = new PointF(390, 130);

    private Drawable pDrawable = null;
    private DrawableProgressLongBarEffect pDrawableEffect = null;

    private GameChara gChara = null;

    /**
     * コンストラクタ
     *
     * @param inRect
     */
    public DrawableChangeChara(RectF inRect) {
        super(inRect);
    }

    /*****************************************************************
     * Setter、Getter
     ****************************************************************/

    /**
     * 設定
     *
     * @param chara
     * @param system
     */
    public void setup(GameChara chara, AppSystem system) {
        this.gChara = chara;

        // Releases the previous icon's resources before a new one is built.
        if (pDrawable != null) {
            pDrawable.clear();
        }
        if (gChara != null) {
            // The image is chosen from the character model's signal.
            pDrawable = new Drawable(SignalImage.findByChange(gChara.getModel().Signal()), system);
            pDrawable.P(POS);

            pDrawableEffect = new DrawableProgressLongBarEffect();
            pDrawableEffect.setRect(new Point(50, 4), 1.0f, 1);
            // A 50x4 bar placed 15 px from the left edge at the icon's height, so it sits just
            // below the icon.
            pDrawableEffect.setRectPosition(0, 0, new Point(15, (int) pDrawable.H()));
            pDrawableEffect.setValueColor(ColorUtil.ASAGI);
            pDrawableEffect.setMaxColor(Color.BLACK, Color.WHITE);

            // The maximum is read only here; a later change to the maximum vitality needs another
            // setup call.
            pDrawableEffect.setMax(gChara.getVitMx());
            pDrawableEffect.setValue(gChara.getVitCr());

            pDrawable.setEffect(pDrawableEffect);
        }
    }

    /**
     * Re-reads current vitality only. It does nothing until setup has run with a non-null
     * character.
     */
    public void refreshEffectValue() {
        if ((gChara != null) && (pDrawableEffect != null)) {
            pDrawableEffect.setValue(gChara.getVitCr());
        }
    }

    /*****************************************************************
     * 当たり判定
     ****************************************************************/

    public Drawable tapOnDrawable(PointF point) {
        // Returns the icon drawable on a hit, otherwise null.
        return ((pDrawable != null) && pDrawable.collision(point)) ? pDrawable : null;
    }

    /*****************************************************************
     * [Graphic操作]
     * 更新、破棄、開放
     ****************************************************************/
    @Override
    public void clear() {
        if (pDrawable != null) {
            pDrawable.clear();
        }
    }

    @Override
    public void update() {
        if (pDrawable != null) {
            pDrawable.update();
        }
    }

    @Override
    public void draw(Canvas c) {
        if (pDrawable != null) {
            pDrawable.draw(c);
        }
    }
}
