/*
 * Holds one drag step: start and current points plus flags marking the first and last events of a
 * drag.
 */
package jp.brironor.contents.common.view.event;

import android.graphics.Point;

public class DragEvent {
	/** ドラッグ開始位置 */
	private Point startPos = null;
	/** ドラッグ現在位置 */
	private Point currentPos = null;
	/** ドラッグ開始フラグ */
	private boolean onStart = false;
	/** ドラッグ終了フラグ */
	private boolean onEnd = false;

	/**
	 * ドラッグイベントを構築します。
	 *
	 * @param inStartPos
	 * @param inCurrentPos
	 * @param inOnStart
	 * @param inOnEnd
	 */
	public DragEvent(final Point inStartPos, final Point inCurrentPos, final boolean inOnStart, final boolean inOnEnd) {
		// The points are copied, so the caller changing its Point later does not alter this event;
		// either may be null.
		if(inStartPos != null) {
			startPos = new Point(inStartPos);
		} else {
			startPos = null;
		}
		if(inCurrentPos != null) {
			currentPos = new Point(inCurrentPos);
		} else {
			currentPos = null;
		}
		onStart = inOnStart;
		onEnd = inOnEnd;
	}

	/**
	 * Returns the stored copy itself, so changes by a caller show in this event.
	 */
	public Point getStartPos() {
		return startPos;
	}

	public Point getCurrentPos() {
		return currentPos;
	}

	public boolean onStart() {
		return onStart;
	}

	public boolean onEnd() {
		return onEnd;
	}
}
