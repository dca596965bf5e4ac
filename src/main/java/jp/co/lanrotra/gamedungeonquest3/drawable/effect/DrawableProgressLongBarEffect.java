/*
 * Draws a horizontal progress bar over a target drawable: a rounded background, a fill whose
 * length is value/max of the bar, an outline, and an optional outlined title. Setters store size,
 * placement codes, colours and values. update() recomputes every rectangle against the target on
 * each call, and draw() paints only what update() last produced. Nothing appears until update()
 * has seen a non-null target.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.effect.DrawableEffect;

public class DrawableProgressLongBarEffect implements DrawableEffect {

	private String title = null;
	
	private RectF rect = null;
	private float rectRadius = 0;
	private int rectStrokeWidth = 0;
	
	private int rectPositionX = 0;
	private int rectPositionY = 0;
	private Point rectOffset = null;

	private long value = 0;
	private long max = 0;
	
	private Paint titlePaint = null;
	private Paint titleStrokePaint = null;
	private Paint valuePaint = null;
	private Paint maxPaint = null;
	private Paint maxStrokePaint = null;
	
	private RectF drawableValueRect = null;
	private RectF drawableMaxRect = null;
	private RectF drawableMaxStrokeRect = null;
	private Point drawableTitlePos = null;
	
	/**
	 * Defaults: a 128 by 24 bar, radius 2, stroke 2, value 0 of 100, red fill, grey background
	 * with a black outline, and no title.
	 */
	public DrawableProgressLongBarEffect() {
		// 初期値設定
		this.setTitle(null, 0, 0, 0, 0);
		this.setRect(new Point(128, 24), 2, 2);
		this.setRectPosition(0, 0, new Point(0, 0));
		this.setValue(0);
		this.setMax(100);
		this.setValueColor(Color.argb(255, 255, 0, 0));
		this.setMaxColor(Color.argb(255, 128, 128, 128), Color.argb(255, 0, 0, 0));
	}

	/**
	 * Fill and outline paints share the text size; a null title skips title placement and drawing.
	 */
	public void setTitle(final String inTitle, final int inTitleSize, final int inTitleStrokeWidth, final int inTitleColor, final int inTitleStrokeColor) {
		this.title = inTitle;
		
		this.titlePaint = new Paint();
		this.titlePaint.setStyle(Paint.Style.FILL);
		this.titlePaint.setTextSize(inTitleSize);
		this.titlePaint.setColor(inTitleColor);

		this.titleStrokePaint = new Paint();
		this.titleStrokePaint.setStyle(Paint.Style.STROKE);
		this.titleStrokePaint.setTextSize(inTitleSize);
		this.titleStrokePaint.setStrokeWidth(inTitleStrokeWidth);
		this.titleStrokePaint.setColor(inTitleStrokeColor);
	}
	/**
	 * The stroke width is read by setMaxColor when it builds the outline paint, so a change here
	 * takes effect only after setMaxColor is called again.
	 */
	public void setRect(final Point inSize, final float inRadius, final int inStrokeWidth) {
		this.rect = new RectF(0, 0, inSize.x, inSize.y);
		this.rectRadius = inRadius;
		this.rectStrokeWidth = inStrokeWidth;
	}
	public void setRectPosition(final int inPositionX, final int inPositionY, final Point inOffset) {
		this.rectPositionX = inPositionX;
		this.rectPositionY = inPositionY;
		
		this.rectOffset = inOffset;
	}
	
	public void setValue(final long inValue) {
		this.value = inValue;
	}
	public void setMax(final long inMax) {
		this.max = inMax;
	}
	public long getValue() {
		return this.value;
	}
	public long getMax() {
		return this.max;
	}
	
	public void setValueColor(final int inColor) {
		this.valuePaint = new Paint();
		this.valuePaint.setStyle(Paint.Style.FILL);
		this.valuePaint.setColor(inColor);
	}
	public void setMaxColor(final int inFillColor, final int inStrokeColor) {
		this.maxPaint = new Paint();
		this.maxPaint.setStyle(Paint.Style.FILL);
		this.maxPaint.setColor(inFillColor);
		
		this.maxStrokePaint = new Paint();
		this.maxStrokePaint.setStyle(Paint.Style.STROKE);
		// Captured now; later setRect calls do not change this paint.
		this.maxStrokePaint.setStrokeWidth(this.rectStrokeWidth);
		this.maxStrokePaint.setColor(inStrokeColor);
	}
	
	@Override
	public void update(Drawable inTarget) {
		if(inTarget != null) {
			// 矩形更新
			this.drawableValueRect = new RectF(this.rect);
			this.drawableMaxRect = new RectF(this.rect);
			this.drawableMaxStrokeRect = new RectF(this.rect);

			// 対象の矩形にあわせて位置補正
			PointF targetPos = inTarget.P();
			// When the target has no P(), the rects stay at the configured origin, but the fill
			// length and title position are still computed below.
			if(targetPos != null) 	 {
				// Codes: 1 is centre, 2 is right or bottom, anything else is left or top. For
				// left-top, the target's P() is used unchanged.
				if(this.rectPositionX == 1) {
					if(this.rectPositionY == 1) {
						targetPos = MyCalc.center(this.rect, inTarget.R());
					} else if(this.rectPositionY == 2) {	// Bottom
						targetPos = MyCalc.centerBottom(this.rect, inTarget.R());
					} else {	// Top
						targetPos = MyCalc.centerTop(this.rect, inTarget.R());
					}
				} else if(this.rectPositionY == 1) {
					if(this.rectPositionX == 1) {
						targetPos = MyCalc.center(this.rect, inTarget.R());
					} else if(this.rectPositionX == 2) {
						targetPos = MyCalc.rightCenter(this.rect, inTarget.R());
					} else {	// Left
						targetPos = MyCalc.leftCenter(this.rect, inTarget.R());
					}
				} else if(this.rectPositionY == 2) {
					if(this.rectPositionX == 2) {
						targetPos = MyCalc.rightBottom(this.rect, inTarget.R());
					} else {	// Left
						targetPos = MyCalc.leftBottom(this.rect, inTarget.R());
					}
				} else if(this.rectPositionX == 2) {	// Right top
					// Right top shifts the target's P() right by the spare width; a 200-wide
					// target and a 128-wide bar move it by 72.
					targetPos = MyCalc.addX(targetPos, inTarget.R().width() - this.rect.width());
				}
				
				// その座標についてさらに 微調整のオフセットを追加
				targetPos = MyCalc.add(targetPos, this.rectOffset);
				
				// 移動位置の取得
				this.drawableValueRect = MyCalc.add(this.drawableValueRect, targetPos);
				this.drawableMaxRect = MyCalc.add(this.drawableMaxRect, targetPos);
				this.drawableMaxStrokeRect = MyCalc.add(this.drawableMaxStrokeRect, targetPos);
				// Strokeの矩形は、設定値による拡大縮小する
				this.drawableMaxStrokeRect = MyCalc.scale(this.drawableMaxStrokeRect, this.rectStrokeWidth);
			}
			
			// Value位置更新
			float valueWidth = this.drawableValueRect.width() * this.value / this.max;
			// The fill keeps its left edge and is cut to value/max of the width: 128 wide with
			// value 25 of 100 gives 32. The division is float, so max 0 yields Infinity or NaN
			// rather than an exception, and a value above max runs past the background.
			this.drawableValueRect.right = this.drawableValueRect.left + valueWidth;
				
			// タイトル文字位置の更新
			if(this.title != null) this.drawableTitlePos = new Point((int)this.drawableMaxStrokeRect.left, (int)this.drawableMaxStrokeRect.top);
		}
	}

	@Override
    public void draw(Canvas c) {
        // The fill is painted over the background and the outline over both.
        if(c != null && this.drawableMaxRect != null && this.drawableValueRect != null && this.drawableMaxStrokeRect != null)   {
        	// 背景
        	c.drawRoundRect(this.drawableMaxRect, this.rectRadius, this.rectRadius, this.maxPaint);
        	
        	// 値
        	c.drawRoundRect(this.drawableValueRect, this.rectRadius, this.rectRadius, this.valuePaint);
        	
        	// Stroke
        	c.drawRoundRect(this.drawableMaxStrokeRect, this.rectRadius, this.rectRadius, this.maxStrokePaint);
        	
        	// タイトル文字
        	if(this.title != null && this.drawableTitlePos != null) {
        		// drawText treats y as the baseline, so the title rests on the outline's top-left
        		// corner, above the bar; the stroke pass then outlines the filled glyphs.
        		c.drawText(this.title, this.drawableTitlePos.x, this.drawableTitlePos.y, this.titlePaint);
        		c.drawText(this.title, this.drawableTitlePos.x, this.drawableTitlePos.y, this.titleStrokePaint);
        	}
        }
    }

}
