package jp.brironor.contents.common.view.drawable.motion;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawableJumpMotion implements DrawableMotion {
	/** 重力 */
	private static final float GRAVITY = 0.2f;

	/** 位置情報 */
	private List<PointF> posList = null;
	/** 透明度情報 */
	private List<Integer> trsList = null;
	/** 位置情報のイテレータ */
	private Iterator<PointF> posIterator = null;
	/** 透明度情報のイテレータ */
	private Iterator<Integer> trsIterator = null;

	/**
	 * ジャンプモーションを生成します。
	 *
	 * @param fromPos ジャンプ始点位置
	 * @param toPos ジャンプ終点位置
	 * @param power ジャンプパワー
	 * @param delay ジャンプ遅延時間(カウント数)
	 */
	public DrawableJumpMotion(final PointF fromPos, final PointF toPos, final float power, final int delay) {
		if(fromPos == null || toPos == null) {
			return;
		}

		// 位置情報の構築
		posList = new ArrayList<PointF>();
		// 高さのみ作成
		trsList = new ArrayList<Integer>();
		List<Float> posYList = new ArrayList<Float>();
		// 遅延
		for(int i = 0; i < delay; i++) {
			// Delay steps stay at the start height with transparency 255. After them, transparency
			// reads 0.
			posYList.add(fromPos.y);
			trsList.add(255);
		}

		// ジャンプとして
		float y = fromPos.y;
		float p = power;

		// Screen y grows downward. Steps continue while rising (p < 0) or above the target, adding
		// gravity each step. The first entry is the start height, and there is always one.
		while(y < toPos.y || p < 0 || posYList.isEmpty()) {
			posYList.add(y);
			y = y + p;
			p = p + GRAVITY;
		}

		// 終点換算
		posYList.set(posYList.size() - 1, toPos.y);

		// 始点＜終点の場合への対応ができていない
		// X位置の移動量計算
		float divX = (fromPos.x - toPos.x) / posYList.size();

		// 初期位置
		float preY = fromPos.y;

		// 位置変化量の計算
		for(Float pY : posYList) {
			posList.add(new PointF(-divX, (pY - preY)));
			preY = pY;
		}

		posIterator = posList.iterator();
		trsIterator = trsList.iterator();
	}

	/**
	 * ジャンプモーションを生成します。
	 *
	 * @param fromPos ジャンプ始点位置
	 * @param toPos ジャンプ終点位置
	 * @param power ジャンプパワー
	 */
	public DrawableJumpMotion(final PointF fromPos, final PointF toPos, final float power) {
		this(fromPos, toPos, power, 0);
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
