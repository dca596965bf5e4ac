/*
 * Precomputes an easing move as per-step position deltas and, separately, absolute transparency
 * values, each step halving the remaining gap. nextPosDiv and nextTransparency walk the two lists
 * with their own iterators and return zero once exhausted. isMoving is true while either list has
 * items left, and reset rewinds both.
 */
package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawableMoveMotion implements DrawableMotion {
	/** 位置情報 */
	private List<PointF> posList = null;
	/** 透明度情報 */
	private List<Integer> trsList = null;
	/** 位置情報のイテレータ */
	private Iterator<PointF> posIterator = null;
	/** 透明度情報のイテレータ */
	private Iterator<Integer> trsIterator = null;

	/**
	 * 移動モーションを構築します。
	 *
	 * @param fromPos 始点位置
	 * @param toPos 終点位置
	 * @param fromT 始点透明度
	 * @param toT 終点透明度
	 */
	public DrawableMoveMotion(final PointF fromPos, final PointF toPos, final int fromT, final int toT) {
		if(fromPos == null || toPos == null) {
			return;
		}

		posList = new ArrayList<PointF>();;
		trsList = new ArrayList<Integer>();;
		// 位置の切り替え位置準備
		float curX = fromPos.x;
		float curY = fromPos.y;
		float divX = toPos.x - fromPos.x;
		float divY = toPos.y - fromPos.y;

		// From x 0 to 10 the deltas are 5, 2.5, 1.25, then 1.25 again, since the next half (0.625)
		// is under 1 and x snaps to 10. A gap under 1 on both axes gives no steps at all.
		while(Math.abs(divX) >= 1 || Math.abs(divY) >= 1) {
			divX = divX / 2;
			divY = divY / 2;

			float preX = curX;
			float preY = curY;

			if(Math.abs(divX) < 1) {
				curX = toPos.x;
			} else {
				curX += divX;
			}
			if(Math.abs(divY) < 1) {
				curY = toPos.y;
			} else {
				curY += divY;
			}

			posList.add(new PointF((curX - preX), (curY - preY)));
		}

		// 透明度の変化位置準備
		int curT = fromT;
		int divT = toT - fromT;

		// Integer halving from 0 to 255 stores 127, 190, 221, 236, 243, 246, 247 and finally 255.
		// These are absolute values, unlike the position deltas.
		while(divT != 0) {
			divT = divT / 2;
			if(divT == 0) {
				curT = toT;
			} else {
				curT += divT;
			}

			// 変化量の計算
			trsList.add(new Integer(curT));
		}

		posIterator = posList.iterator();
		trsIterator = trsList.iterator();
	}

	/**
	 * 移動モーションを構築します。
	 *
	 * @param fromPos 始点位置
	 * @param toPos 終点位置
	 */
	public DrawableMoveMotion(final PointF fromPos, final PointF toPos) {
		// With both transparencies 0 the transparency list is empty, so only the position steps
		// keep isMoving true.
		this(fromPos, toPos, 0, 0);
	}

	@Override
	public void reset() {
		posIterator = posList.iterator();
		trsIterator = trsList.iterator();
	}

	@Override
	public boolean isMoving() {
		return posIterator.hasNext() || trsIterator.hasNext();
	}

	@Override
	public PointF nextPosDiv() {
		if(!posIterator.hasNext()) {
			return new PointF(0.0f, 0.0f);
		}

		return posIterator.next();
	}

	@Override
	public int nextTransparency() {
		if(!trsIterator.hasNext()) {
			return 0;
		}

		return trsIterator.next();
	}
}
