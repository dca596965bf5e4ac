/*
 * Motion that never ends and never moves, whose nextTransparency alternates between 0 and 255 by a
 * call counter that reset rewinds.
 */
package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

public class DrawableBlinkMotion implements DrawableMotion {
	/** 位置の変化量 */
	private PointF posDiv = null;
	/** 点滅のインターバル（時間の単位なし） */
	private int interval = 0;
	/** カウンタ */
	private int counter = 0;

	/**
	 * 点滅モーションを構築します。
	 *
	 * @param inInterval 点滅のインターバル（時間の単位なし）
	 */
	public DrawableBlinkMotion(final int inInterval) {
		posDiv = new PointF(0.0f, 0.0f);
		interval = inInterval;
		counter = 0;
	}

	@Override
	public void reset() {
		counter = 0;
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
		int transparency = 0;

		// カウンタアップ
		counter++;

		// インターバル到達後は透明、2周期を超えたらカウンタを戻す
		if(counter >= interval) {
			if(counter > (interval * 2)) {
				counter = 0;
			}
			transparency = 255;
		}
		return transparency;
	}
}
