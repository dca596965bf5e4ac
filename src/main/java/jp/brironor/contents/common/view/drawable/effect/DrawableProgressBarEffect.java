package jp.brironor.contents.common.view.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;

///////////////////////////////////////////////////////////////////////////////////////////////////
/** Drawable用プログレスバーエフェクト */
///////////////////////////////////////////////////////////////////////////////////////////////////
public class DrawableProgressBarEffect implements DrawableEffect
{
	////////////////////////////////////////
	// 変数
	////////////////////////////////////////
	/** バータイトル */
	private String title = null;
	/** バーサイズ */
	private RectF rect = null;
	/** バーカーブの半径 */
	private float rectRadius = 0;
	/**　枠線の幅 */
	private int rectStrokeWidth = 0;
	/** 位置 X (0:左, 1:中央, 2:右) */
	private int rectPositionX = 0;
	/** 位置 Y (0:上, 1:中央, 2:下) */
	private int rectPositionY = 0;
	/** オフセット位置 */
	private Point rectOffset = null;
	/** 値 */
	private int value = 0;
	/** 最大値 */
	private int max = 0;
	/** タイトル用Paint */
	private Paint titlePaint = null;
	/** タイトル縁用Paint */
	private Paint titleStrokePaint = null;
	/** 値色用Paint */
	private Paint valuePaint = null;
	/** 最大値色用Paint */
	private Paint maxPaint = null;
	/** 最大値縁用Paint */
	private Paint maxStrokePaint = null;
	/** 現在値の実描画位置 */
	private RectF drawableValueRect = null;
	/** 最大値の実描画位置 */
	private RectF drawableMaxRect = null;
	/** 最大値縁の実描画位置 */
	private RectF drawableMaxStrokeRect = null;
	/** 描画タイトルの実描画位置 */
	private Point drawableTitlePos = null;

	////////////////////////////////////////
	// Public関数
	////////////////////////////////////////
	/**
	 * コンストラクタ。初期設定
	 * @return 無し
	 */
	public DrawableProgressBarEffect()
	{
		// Defaults are a 128x24 bar with corner radius 2 and stroke 2, placed top-left. The value
		// is 0 of 100, shown as a red fill over gray with a black outline.
		setTitle(null, 0, 0, 0, 0);
		setRect(new Point(128, 24), 2, 2);
		setRectPosition(0, 0, new Point(0, 0));
		setValue(0);
		setMax(100);
		setValueColor(Color.argb(255, 255, 0, 0));
		setMaxColor(Color.argb(255, 128, 128, 128), Color.argb(255, 0, 0, 0));
	}

	/**
	 * バータイトルを設定
	 * @param inTitle バータイトルの文字列
	 * @param inTitleSize タイトル文字サイズ
	 * @param inTitleStrokeWidth タイトル縁の幅
	 * @param inTitleColor タイトル文字の色
	 * @param inTitleStrokeColor タイトル文字の縁の色
	 * @return 無し
	 */
	public void setTitle(String inTitle, int inTitleSize, int inTitleStrokeWidth, int inTitleColor, int inTitleStrokeColor)
	{
		title = inTitle;
		// Both title Paints are rebuilt on every call. A null title still gets Paints but is never
		// drawn.
		titlePaint = new Paint();
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setTextSize(inTitleSize);
		titlePaint.setColor(inTitleColor);
		titleStrokePaint = new Paint();
		titleStrokePaint.setStyle(Paint.Style.STROKE);
		titleStrokePaint.setTextSize(inTitleSize);
		titleStrokePaint.setStrokeWidth(inTitleStrokeWidth);
		titleStrokePaint.setColor(inTitleStrokeColor);
	}

	/**
	 * バーサイズを設定
	 * @param inSize 矩形サイズ
	 * @param inRadius バーの角の半径
	 * @param inStrokeWidth 枠線の幅
	 * @return 無し
	 */
	public void setRect(Point inSize, float inRadius, int inStrokeWidth)
	{
		// Only the size is kept here. The bar sits at the origin, and update moves it into place.
		rect = new RectF(0, 0, inSize.x, inSize.y);
		rectRadius = inRadius;
		rectStrokeWidth = inStrokeWidth;
	}

	/**
	 * バー位置を設定
	 * @param inPositionX バーの描画位置の基準 X (0:左, 1:中央, 2:右)
	 * @param inPositionY バーの描画位置の基準 Y (0:上, 1:中央, 2:下)
	 * @param inOffset バーのオフセット描画座標（アライン基準）
	 * @return 無し
	 */
	public void setRectPosition(int inPositionX, int inPositionY, Point inOffset)
	{
		rectPositionX = inPositionX;
		rectPositionY = inPositionY;
		rectOffset = inOffset;
	}

	/**
	 * バーの値を設定
	 * @param inValue バーの値
	 * @return 無し
	 */
	public void setValue(int inValue)
	{
		value = inValue;
	}

	/**
	 * バーの最大値を設定
	 * @param inMax バーの最大値
	 * @return 無し
	 */
	public void setMax(int inMax)
	{
		max = inMax;
	}

	/** 現在値の色を設定 */
	public void setValueColor(int color)
	{
		valuePaint = new Paint();
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setColor(color);
	}

	/** 最大値の色・縁色を設定 */
	public void setMaxColor(int fillColor, int strokeColor)
	{
		maxPaint = new Paint();
		maxPaint.setStyle(Paint.Style.FILL);
		maxPaint.setColor(fillColor);

		maxStrokePaint = new Paint();
		maxStrokePaint.setStyle(Paint.Style.STROKE);
		maxStrokePaint.setStrokeWidth(rectStrokeWidth);
		maxStrokePaint.setColor(strokeColor);
	}

	////////////////////////////////////////
	// Override関数
	////////////////////////////////////////
	/**
	 * 更新
	 * @return 無し
	 */
	@Override
	public void update(Drawable target)
	{
		if(target != null)
		{
			// The rects are rebuilt from the base size each update, so positions never accumulate
			// across frames.
			drawableValueRect = new RectF(rect);
			drawableMaxRect = new RectF(rect);
			drawableMaxStrokeRect = new RectF(rect);

			// 位置計算
			{
				PointF targetPos = target.P();
				if(targetPos != null)
				{
					// Horizontal center picks its anchor by the Y setting; otherwise X and Y pick the
					// side or corner. Left-top keeps the target's P() as the anchor.
					if(rectPositionX == 1)
					{
						if(rectPositionY == 1)
						{
							targetPos = MyCalc.center(rect, target.R());
						}
						else if(rectPositionY == 2)
						{
							targetPos = MyCalc.centerBottom(rect, target.R());
						}
						else
						{
							targetPos = MyCalc.centerTop(rect, target.R());
						}
					}
					else
					{
						if(rectPositionY == 1)
						{
							if(rectPositionX == 1)
							{
								targetPos = MyCalc.center(rect, target.R());
							}
							else if(rectPositionX == 2)
							{
								targetPos = MyCalc.rightCenter(rect, target.R());
							}
							else
							{
								targetPos = MyCalc.leftCenter(rect, target.R());
							}
						}
						else if(rectPositionY == 2)
						{
							if(rectPositionX == 2)
							{
								targetPos = MyCalc.rightBottom(rect, target.R());
							}
							else
							{
								targetPos = MyCalc.leftBottom(rect, target.R());
							}
						}
						else if(rectPositionX == 2)
						{
							targetPos = MyCalc.addX(targetPos, target.R().width() - rect.width());
						}
					}
					// The user offset is added after alignment.
					targetPos = MyCalc.add(targetPos, rectOffset);
					drawableValueRect = MyCalc.add(drawableValueRect, targetPos);
					drawableMaxRect = MyCalc.add(drawableMaxRect, targetPos);
					drawableMaxStrokeRect = MyCalc.add(drawableMaxStrokeRect, targetPos);
					drawableMaxStrokeRect = MyCalc.scale(drawableMaxStrokeRect, rectStrokeWidth);
				}
			}

			// 値幅計算
			{
				// The fill width is proportional to value/max. The multiplication is done in float
				// before the division, e.g. 128 * 25 / 100 = 32.
				float valueWidth = drawableValueRect.width() * value / max;
				drawableValueRect.right = drawableValueRect.left + valueWidth;
			}

			// タイトル位置計算
			{
				if(title != null)
				{
					// This point becomes the text baseline, so the title sits above the outline's
					// top-left corner.
					drawableTitlePos = new Point((int)drawableMaxStrokeRect.left, (int)drawableMaxStrokeRect.top);
				}
			}
		}
	}

	/** プログレスバー描画 */
	@Override
	public void draw(Canvas c)
	{
		// Nothing is drawn until update has run with a non-null target.
		if(c != null && drawableMaxRect != null && drawableValueRect != null && drawableMaxStrokeRect != null)
		{
			// バー描画
			c.drawRoundRect(drawableMaxRect, rectRadius, rectRadius, maxPaint);
			// Drawing order is background, then fill, then outline, so the outline stays on top.
			c.drawRoundRect(drawableValueRect, rectRadius, rectRadius, valuePaint);
			c.drawRoundRect(drawableMaxStrokeRect, rectRadius, rectRadius, maxStrokePaint);

			// タイトル描画
			if(title != null)
			{
				c.drawText(title, drawableTitlePos.x, drawableTitlePos.y, titlePaint);
				// The stroke pass is drawn after the fill so the title's edge stays visible.
				c.drawText(title, drawableTitlePos.x, drawableTitlePos.y, titleStrokePaint);
			}
		}
	}
};
