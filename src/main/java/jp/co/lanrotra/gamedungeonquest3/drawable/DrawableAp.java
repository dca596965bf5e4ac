/*
 * Shows the player's AP as text over a progress bar, an AP-heal button labelled with the remaining
 * heal count, and a sparkle animation when AP rises. setup must run first: it creates the
 * drawables and fixes apMax at the starting AP. setAp changes the text at once, while update eases
 * the bar toward the new value a little each frame. Animation bitmap data is cached and handed to
 * each new animation.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameIcon;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.data.BitmapAnimationData;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

/*******************************************************************************
 ＡＰ
 ******************************************************************************/
public class DrawableAp extends Drawable {
    private static final String TEXT_AP_HEAL_FORMAT = "x%d";
    private static final String TEXT_FORMAT = "AP%d";
    /**
     * Bar values are scaled by 100 so the per-frame easing can move in steps finer than one AP.
     */
    private static final int VIEW_RATIO = 100;

    /**
     * The bar's width (460) is also used to place the heal animation along it.
     */
    private static final RectF RECT = new RectF(10, 520, 470, 530);
    private static final PointF POS_AP_HEAL = new PointF(360, 467);

    /**
     * Left end and height of the heal animation; an x offset proportional to AP is added to it.
     */
    static final PointF POS_AP_HEAL_ANIMATION = new PointF(10, 585);

    private AppSystem mySystem = null;
    private DrawableText pDrawable = null;
    private DrawableProgressLongBarEffect pDrawableEffect = null;
    private DrawableText pDrawableApHeal = null;
    private DrawableAnimation pDrawableApHealAnimation = null;
    /**
     * Passed into each new DrawableAnimation so it can use the previous animation's bitmap data.
     */
    private BitmapAnimationData pDrawableApHealAnimationCache = null;

    private int ap = 0;
    private int apMax = 0;

    /**
     * Displayed bar value in scaled units. It starts at 0, so after setup the first updates refill
     * the bar from empty toward ap.
     */
    private int apView = 0;
    private int apHeal = 0;

    /**
     * コンストラクタ
     *
     * @param inRect
     */
    public DrawableAp(RectF inRect) {
        super(inRect);
    }

    /*****************************************************************
     * Setter、Getter
     ****************************************************************/

    /**
     * AP、回復回数をセット
     * 描画オブジェクトの初期セット
     *
     * @param inAp
     * @param inApHeal
     * @param icon
     */
    public void setup(int inAp, int inApHeal, GameIcon icon, AppSystem system) {
        mySystem = system;

        ap = inAp;
        // The maximum is the AP given here; setAp never changes it.
        apMax = inAp;
        apHeal = inApHeal;

        pDrawable = TextUtil.generate(RECT, system);
        pDrawable.setText(String.format(TEXT_FORMAT, ap));
        pDrawable.setTextColor(Color.WHITE);
        pDrawable.setTextSize(16);
        pDrawable.setTextAlign(0, 0);
        pDrawable.setTextOffset(new PointF(8, -8));

        pDrawableEffect = new DrawableProgressLongBarEffect();
        // The bar is sized to the text's rectangle, so it sits behind the "AP" text.
        pDrawableEffect.setRect(new Point((int) pDrawable.W(), (int) pDrawable.H()), 1.0f, 1);
        pDrawableEffect.setRectPosition(0, 0, new Point(0, 0));
        pDrawableEffect.setValueColor(ColorUtil.COBALTBLUE);
        pDrawableEffect.setMaxColor(Color.BLACK, Color.WHITE);

        pDrawableEffect.setMax(apMax * VIEW_RATIO);
        pDrawableEffect.setValue(ap * VIEW_RATIO);

        pDrawable.setEffect(pDrawableEffect);


        pDrawableApHeal = TextUtil.generate(SignalImage.BTN_AP_HEAL, system);
        pDrawableApHeal.setText(String.format(TEXT_AP_HEAL_FORMAT, apHeal));
        // The button turns gray when no heals remain; setApHeal repeats the same rule.
        pDrawableApHeal.setTextColor(apHeal > 0 ? Color.WHITE : Color.GRAY);
        pDrawableApHeal.setColor(apHeal > 0 ? Color.TRANSPARENT : Color.GRAY);
        pDrawableApHeal.setTextSize(16);
        pDrawableApHeal.setTextAlign(0, 1);
        pDrawableApHeal.setTextOffset(new PointF(32, 0));
        pDrawableApHeal.P(POS_AP_HEAL);
    }

    public int getAp() {
        return ap;
    }

    public int getApMax() {
        return apMax;
    }

    public int getApHeal() {
        return apHeal;
    }

    public void setAp(int inAp) {
        // Compared before ap is reassigned, so the animation plays only on an increase and is
        // placed at the previous AP value.
        if (ap < inAp) {
            this.showApHealAnimation();
        }
        if (pDrawable != null) {
            pDrawable.setText(String.format(TEXT_FORMAT, inAp));
        }
        this.ap = inAp;
    }

    public void setApHeal(int inApHeal) {
        this.apHeal = inApHeal;

        if (pDrawableApHeal != null) {
            pDrawableApHeal.setText(String.format(TEXT_AP_HEAL_FORMAT, apHeal));
            pDrawableApHeal.setTextColor(apHeal > 0 ? Color.WHITE : Color.GRAY);
            pDrawableApHeal.setColor(apHeal > 0 ? Color.TRANSPARENT : Color.GRAY);
        }
    }


    /*****************************************************************
     * 当たり判定
     ****************************************************************/

    /**
     * ＡＰ回復エリアタップ
     * @param point
     * @return
     */
    public Drawable tapOnApHeal(PointF point) {
        // Returns the button itself on a hit, otherwise null.
        return ((pDrawableApHeal != null) && pDrawableApHeal.collision(point)) ? pDrawableApHeal : null;
    }

    /*****************************************************************
     * ＡＰ回復アニメーション表示
     ****************************************************************/

    /**
     * 現在のＡＰ位置に回復エフェクトを表示
     */
    public void showApHealAnimation() {
        //対象座標
        PointF Pos = MyCalc.addX(POS_AP_HEAL_ANIMATION, ap * (RECT.width() / (apMax)));

        // x = 10 + ap * (460 / apMax); for example ap 5 and apMax 10 give x = 240 at y 585. Each
        // call replaces the previous animation.
        pDrawableApHealAnimation = new DrawableAnimation(Pos, new DrawableStayMotion(), SignalEffectModel.E_KIRA, SignalEffectAction.NORMAL, SignalEffectAction.values(), pDrawableApHealAnimationCache, mySystem);
        // Kept so the next animation can use the same bitmap data.
        pDrawableApHealAnimationCache = pDrawableApHealAnimation.getBitmapAnimationData();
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
        if (pDrawableApHeal != null) {
            pDrawableApHeal.clear();
        }
        if (pDrawableApHealAnimation != null) {
            pDrawableApHealAnimation.clear();
        }
        if (pDrawableApHealAnimationCache != null) {
            pDrawableApHealAnimationCache.clear();
        }
    }

    @Override
    public void update() {
        // 描画用の値は実際のＡＰへ段階的に近づける
        int ApRatio = this.ap * VIEW_RATIO;
        // Moves a quarter of the remaining gap, at least 1, capped at the target. Example: target
        // 500 from 0 gives 125, then 218, then 288, and so on until it lands exactly on 500.
        if (ApRatio != apView) {
            if (ApRatio > apView) {
                apView = Math.min(ApRatio, apView + Math.max(1, (ApRatio - apView) / 4));
            } else if (ApRatio < apView) {
                apView = Math.max(ApRatio, apView - Math.max(1, (apView - ApRatio) / 4));
            }
            if (pDrawableEffect != null) {
                pDrawableEffect.setValue(apView);
            }
        }

        if (pDrawable != null) {
            pDrawable.update();
        }
        if (pDrawableApHeal != null) {
            pDrawableApHeal.update();
        }
        if (pDrawableApHealAnimation != null) {
            pDrawableApHealAnimation.update();
        }
    }

    @Override
    public void draw(Canvas c) {
        // Drawn in this order so the animation appears above the button and the bar.
        if (pDrawable != null) {
            pDrawable.draw(c);
        }
        if (pDrawableApHeal != null) {
            pDrawableApHeal.draw(c);
        }
        if (pDrawableApHealAnimation != null) {
            pDrawableApHealAnimation.draw(c);
        }
    }
}
