/*
 * Fills the target drawable's rectangle with a solid colour whose opacity combines the colour's
 * own alpha with the target's getAlpha value. setColor records how far the colour is from opaque,
 * update takes the target's rectangle and recomputes the paint alpha, and draw fills that
 * rectangle, so update must run before draw.
 */
package jp.brironor.contents.common.view.drawable.effect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import jp.brironor.contents.common.view.drawable.Drawable;

///////////////////////////////////////////////////////////////////////////////////////////////////
/** Drawable用カラーエフェクト */
///////////////////////////////////////////////////////////////////////////////////////////////////
public class DrawableColorEffect implements DrawableEffect
{
	////////////////////////////////////////
	// 変数
	////////////////////////////////////////
	/** 描画矩形サイズ */
	private RectF rect = null;
	/** 描画に使用するPaint */
	private Paint paint = null;
	/** アルファ値の補正値 */
	private int	orgAlpha = 0;

	////////////////////////////////////////
	// Public関数
	////////////////////////////////////////
	/**
	 * コンストラクタ
	 */
	public DrawableColorEffect()
	{
		rect = new RectF();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		orgAlpha = 0;
	}

	/**
	 * 描画色を設定
	 * @param color 描画色
	 * @return 無し
	 */
	public void setColor(int color)
	{
		paint.setColor(color);
		// Stored as transparency, so a colour alpha of 200 gives 55.
		orgAlpha = 255 - paint.getAlpha();
	}

	/** DrawableEffect 更新 */
	@Override
	public void update(Drawable target)
	{
		if(target != null)
		{
			rect = target.R();
			// Worked case: orgAlpha 55 and target getAlpha 100 give 255-155 = 100; sums above 255
			// clamp to 0.
			paint.setAlpha(Math.max(0, 255-(orgAlpha+target.getAlpha())));
		}
	}

	/** DrawableEffect 描画 */
	@Override
	public void draw(Canvas c)
	{
		if(c != null)
		{
			c.drawRect(rect, paint);
		}
	}
};
