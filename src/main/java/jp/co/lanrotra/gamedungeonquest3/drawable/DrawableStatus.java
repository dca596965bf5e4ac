/*
 * Draws a status panel made of text sprites: a main label, a sub label sharing its rectangle, a
 * stone counter at a fixed point, and an optional bonus line beside the counter. Callers push
 * values through the setters. update() advances each child and, once a timed stone bonus is set,
 * periodically rewrites the countdown text. draw() paints the children with the bonus last. Child
 * accesses are null-guarded, and the bonus sprite exists only after one of the setStoneBonus
 * overloads runs.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Date;

import jp.co.lanrotra.gamedungeonquest3.game.GameStoneBonus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.DateUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.util.MyCounter;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableText;

public class DrawableStatus extends Drawable {

    /**
     * Counter text pattern; setStone(12) renders "x12".
     */
    private static final String TEXT_STONE              = "x%d";

    /**
     * Fixed P() for the stone counter, independent of inRect.
     */
    private static final PointF POS_STONE               = new PointF(360, 60);

    private DrawableText pDrawable                      = null;
    private DrawableText pDrawableSub                   = null;

    private DrawableText pDrawableStone                 = null;

    private DrawableText pDrawableStoneBonus            = null;

    private int stone                           = 0;

    private MyCounter stoneBonusCounter                 = null;
    private String stoneBonusTextFormat                 = null;
    private long stoneBonusEndTime                      = 0;

    public DrawableStatus(final RectF inRect, final AppSystem inSys) {
        super(inRect);

        stone = 0;

        pDrawable = TextUtil.generate(SignalImage.MAP_STATUS, inSys);
        pDrawable.setText("");
        pDrawable.setTextSize(20);
        pDrawable.setTextColor(Color.WHITE);
        pDrawable.setTextAlign(1, 1);

        // Built from pDrawable's R(), so the sub label covers the main label's area, aligned by
        // its own codes and shifted by (-8, 6).
        pDrawableSub = TextUtil.generate(pDrawable.R(), inSys);
        pDrawableSub.setText("");
        pDrawableSub.setTextSize(16);
        pDrawableSub.setTextColor(ColorUtil.YAMABUKI);
        pDrawableSub.setTextAlign(2, 0);
        pDrawableSub.setTextOffset(new PointF(-8, 6));

        pDrawableStone = TextUtil.generate(SignalImage.BTN_STONE, inSys);
        pDrawableStone.setText(String.format(TEXT_STONE, 0));
        pDrawableStone.setTextColor(Color.WHITE);
        pDrawableStone.setTextSize(16);
        pDrawableStone.setTextAlign(0, 1);
        pDrawableStone.setTextOffset(new PointF(32, 0));
        pDrawableStone.P(POS_STONE);

    }

    public boolean isCollisionStone(final PointF inPoint) {
        if(pDrawableStone != null)      return pDrawableStone.collision(inPoint);
        return false;
    }
    public Drawable getDrawableStone() {
        return pDrawableStone;
    }

    public void setText(final String inText) {
        if(pDrawable != null) pDrawable.setText(inText);
    }
    public void setTextSub(final String inText) {
        if(pDrawableSub != null) pDrawableSub.setText(inText);
    }
    public void setStone(final int inStone) {
        stone = inStone;
        if(pDrawableStone != null) pDrawableStone.setText(String.format(TEXT_STONE, stone));
    }
    /**
     * Starts a timed bonus by reading the name format and end time from GameStoneBonus and
     * creating the bonus sprite next to the stone counter. It then fills the text at once, so the
     * text is set before the counter first fires. Returns unchanged if the main or stone sprite is
     * missing.
     */
    public void setStoneBonus(final AppSystem inSys, final Context inContext) {
        if(pDrawable == null || pDrawableStone == null)    return;

        // Drives the periodic refresh in update(); each call replaces any earlier counter.
        stoneBonusCounter = new MyCounter(60);
        stoneBonusTextFormat = GameStoneBonus.getNameFormat(inContext);
        stoneBonusEndTime = GameStoneBonus.getEndTime(inContext);
        pDrawableStoneBonus = TextUtil.generate(pDrawableStone.R(), inSys);
        // Placed at the stone counter's P(), moved along x by minus its W().
        pDrawableStoneBonus.P(MyCalc.addX(pDrawableStone.P(), -pDrawableStone.W()));
        pDrawableStoneBonus.setText("");
        pDrawableStoneBonus.setTextSize(16);
        pDrawableStoneBonus.setTextAlign(2, 1);
        pDrawableStoneBonus.setTextColor(ColorUtil.YAMABUKI);
        updateStoneBonus();

    }
    /**
     * Shows a fixed name instead of a countdown. It leaves stoneBonusCounter and stoneBonusEndTime
     * as they are. If an earlier call left an end time, the updateStoneBonus call below and later
     * counter ticks overwrite inName with the countdown or an empty string.
     */
    public void setStoneBonus(final String inName, final AppSystem inSys, final Context inContext) {
        if(pDrawable == null || pDrawableStone == null || inName == null)    return;

        stoneBonusTextFormat = GameStoneBonus.getNameFormat(inContext);
        pDrawableStoneBonus = TextUtil.generate(pDrawableStone.R(), inSys);
        pDrawableStoneBonus.P(MyCalc.addX(pDrawableStone.P(), -pDrawableStone.W()));
        pDrawableStoneBonus.setText(inName);
        pDrawableStoneBonus.setTextSize(16);
        pDrawableStoneBonus.setTextAlign(2, 1);
        pDrawableStoneBonus.setTextColor(ColorUtil.YAMABUKI);
        updateStoneBonus();
    }
    /**
     * Acts only when a format and a positive end time exist. Remaining time is truncated to whole
     * seconds: an end 90,500 ms away gives 90, which DateUtil.getRemainTimeToStr turns into the
     * argument for the format. Once the end time passes, the text is emptied but the sprite stays.
     */
    private void updateStoneBonus() {
        if(pDrawableStoneBonus != null && stoneBonusTextFormat != null
            && stoneBonusEndTime > 0) {
            final long nowTime = new Date().getTime();
            if(nowTime < stoneBonusEndTime) {
                final long remainTime = (stoneBonusEndTime - nowTime) / 1000;
                pDrawableStoneBonus.setText(String.format(stoneBonusTextFormat, DateUtil.getRemainTimeToStr(remainTime, "\u8fd8\u6709")));
            } else {
                pDrawableStoneBonus.setText("");
            }
        }
    }

    public void clear() {
        super.clear();
        if(pDrawable != null)    pDrawable.clear();
        if(pDrawableStone != null)  pDrawableStone.clear();
    }
    public void update() {
        super.update();
        if(pDrawable != null)    pDrawable.update();
        if(pDrawableSub != null)    pDrawableSub.update();
        if(pDrawableStone != null) pDrawableStone.update();

        // The countdown text is refreshed only on update() calls where the counter reports
        // enable().
        if(stoneBonusCounter != null) {
            stoneBonusCounter.update();
            if(stoneBonusCounter.enable()) {
                updateStoneBonus();
            }
        }
        // Advanced on every call, not only when the text was refreshed.
        if(pDrawableStoneBonus != null)     pDrawableStoneBonus.update();
    }
    public void draw(final Canvas c) {
        super.draw(c);
        if(pDrawable != null)   pDrawable.draw(c);
        if(pDrawableSub != null)    pDrawableSub.draw(c);
        if(pDrawableStone != null) pDrawableStone.draw(c);

        if(pDrawableStoneBonus != null) pDrawableStoneBonus.draw(c);
    }
}
