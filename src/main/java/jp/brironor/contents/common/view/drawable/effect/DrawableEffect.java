package jp.brironor.contents.common.view.drawable.effect;

import android.graphics.Canvas;

import jp.brironor.contents.common.view.drawable.Drawable;

///////////////////////////////////////////////////////////////////////////////////////////////////
/** Drawable用エフェクト */
///////////////////////////////////////////////////////////////////////////////////////////////////
public interface DrawableEffect
{
	/** 対象に合わせて更新 */
	public void update(Drawable target);

	/** 描画 */
	public void draw(Canvas c);
}
