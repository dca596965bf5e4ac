/*
 * Keeps an element in place forever: isMoving is always true, the delta is one shared zero point,
 * and transparency is 0.
 */
package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

public class DrawableStayMotion implements DrawableMotion {

	/** 位置の変化量 */
	private PointF posDiv = null;

	/**
	 * 停止モーションを構築します。
	 */
	public DrawableStayMotion() {
		posDiv = new PointF(0.0f, 0.0f);
	}

	@Override
	public void reset() {
		// 特にすることなし
	}

	@Override
	public boolean isMoving() {
		return true;
	}

	@Override
	public PointF nextPosDiv() {
		return posDiv;
	}

	@Override
	public int nextTransparency() {
		return 0;
	}
}
