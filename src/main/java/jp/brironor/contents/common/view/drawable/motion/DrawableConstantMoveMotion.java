/*
 * Moves by the same speed vector on every nextPosDiv call and counts those calls; isMoving bounds
 * the count by limitCount, or never ends when it is zero or negative.
 */
package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

public class DrawableConstantMoveMotion implements DrawableMotion {
	/** 速度 */
	private PointF speed = null;
	/** リミット回数 */
	private int limitCount = 0;
	/** 動作回数 */
	private int count = 0;

	/**
	 * 一定移動モーションを構築します。
	 *
	 * @param inSpeed 速度
	 * @param inLimitCount 移動回数のリミット
	 */
	public DrawableConstantMoveMotion(final PointF inSpeed, final int inLimitCount) {
		speed = inSpeed;
		limitCount = inLimitCount;
		count = 0;
	}

	/**
	 * 一定移動モーションを構築します。
	 *
	 * @param inSpeed 速度
	 */
	public DrawableConstantMoveMotion(final PointF inSpeed) {
		this(inSpeed, 0);
	}

	@Override
	public void reset() {
		count = 0;
	}

	@Override
	public boolean isMoving() {
		// With limit 3, this is true while count is 0, 1 and 2, so there are three steps until
		// reset zeroes count.
		return limitCount <= 0 || limitCount > count;
	}

	@Override
	public PointF nextPosDiv() {
		count++;
		// The speed object itself is returned each call, so changing it changes later steps.
		return speed;
	}

	@Override
	public int nextTransparency() {
		return 0;
	}
}
