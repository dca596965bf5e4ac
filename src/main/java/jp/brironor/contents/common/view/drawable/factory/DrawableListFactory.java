/*
 * Builds a DrawableDrag over the given rectangle from a list of DrawableParts. Each part is
 * parented to the drag object and placed at an offset given by the running listHeight total. That
 * total then sets both the drag's rectangle and its drag area. A null list or rect returns null;
 * an empty list still builds one, with a total of 0.
 */
package jp.brironor.contents.common.view.drawable.factory;

import android.graphics.RectF;

import java.util.List;

import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.DrawableDrag;
import jp.brironor.contents.common.view.drawable.DrawableParts;

public class DrawableListFactory {
	/**
	 * DrawableDragを生成して返します。
	 *
	 * @param dList DrawableDragの構成要素となるListです
	 * @param rect DrawableDragの範囲を表す矩形です
	 * @param enableH 水平ドラッグが有効かどうかを指定します
	 * @param enableV 垂直ドラッグが有効かどうかを指定します
	 * @return DrawableDragが生成できた場合はその参照、できなかった場合はnullを返します
	 */
	public static DrawableDrag create(final List<DrawableParts> dList,
			final RectF rect,
			final boolean enableH, final boolean enableV) {
		if(dList == null || rect == null) {
			return null;
		}

		final DrawableDrag dDrag = new DrawableDrag(rect);
		dDrag.setEnableH(enableH);
		dDrag.setEnableV(enableV);

		// 組み立て
		float listHeight = 0.0f;
		for(DrawableParts drawable : dList) {
			drawable.setParent(dDrag);

			// 全体の位置調整
			drawable.P(MyCalc.addY(dDrag.P(), listHeight));
			// A part's offset is the sum of H() over the parts before it: for H() values 10 and
			// 20, the offsets are 0 and 10, and the total ends at 30.
			listHeight += drawable.H();
		}
		// ドラッグエリアをセットして高さ調整して完了
		if(dDrag.H() < listHeight) {
			// Order matters: when the total exceeds dDrag.H(), the area is copied before R() is
			// resized, so it keeps the original bounds; otherwise it is copied after and matches
			// the resized R().
			dDrag.setDragArea(new RectF(dDrag.R()));
			dDrag.R(MyCalc.setH(dDrag.R(), listHeight));
		} else {
			dDrag.R(MyCalc.setH(dDrag.R(), listHeight));
			dDrag.setDragArea(new RectF(dDrag.R()));
		}

		return dDrag;
	}
}
