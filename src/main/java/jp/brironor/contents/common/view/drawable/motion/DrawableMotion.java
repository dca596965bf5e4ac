package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

/**
 * Drawable用モーション
 */
public interface DrawableMotion {

	/** 初期状態に戻す */
	public void reset();

	/** 動作中か */
	public boolean isMoving();

	/** 次の位置の変化量 (null = 移動なし) */
	public PointF nextPosDiv();

	/** 次の透明度の変化量 */
	public int nextTransparency();

}
