package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawableBlurMotion implements DrawableMotion {
	/** 位置情報のリスト */
	private List<PointF> posList = null;
	/** 位置情報のイテレータ */
	private Iterator<PointF> posIterator = null;

	/**
	 * ぶれモーションを構築します。
	 *
	 * @param fromPos 始点位置
	 * @param powerX 水平ぶれ範囲
	 * @param powerY 垂直ぶれ範囲
	 */
	public DrawableBlurMotion(final PointF fromPos,
			final float powerX, final float powerY) {
		posList = new ArrayList<PointF>();

		float curX = fromPos.x;
		float curY = fromPos.y;
		float divX = powerX;
		float divY = powerY;

		// One step per swing. Each swing flips the offset from fromPos and shrinks it by 3/4, so
		// power 8 gives offsets 8, -6 and 4.5. An offset under 1 snaps back to fromPos, as a float
		// shrunk by 3/4 never reaches 0, and the motion ends once both axes are back there.
		while(!(Math.abs(divX) < 1 && Math.abs(divY) < 1 && curX == fromPos.x && curY == fromPos.y)) {
			final float preX = curX;
			final float preY = curY;

			if(Math.abs(divX) < 1) {
				curX = fromPos.x;
			} else {
				curX = fromPos.x + divX;
			}
			if(Math.abs(divY) < 1) {
				curY = fromPos.y;
			} else {
				curY = fromPos.y + divY;
			}

			divX = divX * -3 / 4;
			divY = divY * -3 / 4;

			// Stored values are deltas from the previous position, here 8, -14 and 10.5.
			posList.add(new PointF((curX - preX), (curY - preY)));
		}

		// When both powers are under 1 there are no steps, so isMoving is false at once.
		posIterator = posList.iterator();
	}

	@Override
	public void reset() {
		posIterator = posList.iterator();
	}

	@Override
	public boolean isMoving() {
		return posIterator.hasNext();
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
		return 0;
	}
}
