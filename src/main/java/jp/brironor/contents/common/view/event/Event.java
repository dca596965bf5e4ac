/*
 * Wraps a tap, fling or drag as one type, which EventPool stores; the constructor used fixes the
 * type. Two shared point fields mean different things per type, and the accessors read them
 * without checking the type. Any null field comes back as a new zero point.
 */
package jp.brironor.contents.common.view.event;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

public class Event {

	private enum EVENT_TYPE {
		TAP,
		FLING,
		DRAG,
	}

	/** イベントのタイプ */
	private EVENT_TYPE type = null;
	/**
	 * Holds the touch point for TAP, the first event's point for FLING, and the drag start for
	 * DRAG.
	 */
	private PointF primaryPoint = null;
	/**
	 * Null for TAP; holds the velocity for FLING and the current drag position for DRAG.
	 */
	private PointF secondaryPoint = null;
	// ドラッグ用しか使わないけど共存させる
	private boolean dragStarted = false;
	private boolean dragEnded = false;

	public Event(final MotionEvent motionEvent) {
		type = EVENT_TYPE.TAP;
		primaryPoint = new PointF(
				motionEvent.getX(), motionEvent.getY());
	}

	public Event(final MotionEvent firstEvent,
			final MotionEvent secondEvent,
			final float velocityX, final float velocityY) {
		type = EVENT_TYPE.FLING;
		primaryPoint = new PointF(
				firstEvent.getX(), firstEvent.getY());
		secondaryPoint = new PointF(velocityX, velocityY);
	}

	public Event(final DragEvent dragEvent) {
		type = EVENT_TYPE.DRAG;
		Point sPos = dragEvent.getStartPos();
		Point cPos = dragEvent.getCurrentPos();
		// The current point is null on a drag start from DragDetector, so dragEndPoint then
		// returns the zero-point fallback.
		primaryPoint = (sPos != null) ? new PointF(sPos) : null;
		secondaryPoint = (cPos != null) ? new PointF(cPos) : null;
		dragStarted = dragEvent.onStart();
		dragEnded = dragEvent.onEnd();
	}

	public boolean isTap() {
		return type.equals(EVENT_TYPE.TAP);
	}

	public boolean isFling() {
		return type.equals(EVENT_TYPE.FLING);
	}

	public boolean isDrag() {
		return type.equals(EVENT_TYPE.DRAG);
	}

	/**
	 * タップ位置を返します。
	 *
	 * @return タップ位置
	 */
	public PointF tapPoint() {
		// nullであってはならないが、エラー処理は面倒なので適当に0,0返しとく
		return (primaryPoint == null) ? new PointF(0.0f, 0.0f) : primaryPoint;
	}

	/**
	 * フリック位置を返します。
	 *
	 * @return フリック位置
	 */
	public PointF flingPoint() {
		// nullであってはならないが、エラー処理は面倒なので適当に0,0返しとく
		return (primaryPoint == null) ? new PointF(0.0f, 0.0f) : primaryPoint;
	}

	/**
	 * フリック速度を返します。
	 *
	 * @return フリック速度
	 */
	public PointF flingVelocity() {
		// nullであってはならないが、エラー処理は面倒なので適当に0,0返しとく
		return (secondaryPoint == null) ? new PointF(0.0f, 0.0f) : secondaryPoint;
	}

	/**
	 * ドラッグ開始位置を返します。
	 *
	 * @return ドラッグ開始位置
	 */
	public PointF dragStartPoint() {
		// nullであってはならないが、エラー処理は面倒なので適当に0,0返しとく
		return (primaryPoint == null) ? new PointF(0.0f, 0.0f) : primaryPoint;
	}

	/**
	 * ドラッグ終了位置を返します。
	 *
	 * @return ドラッグ終了位置
	 */
	public PointF dragEndPoint() {
		// nullであってはならないが、エラー処理は面倒なので適当に0,0返しとく
		return (secondaryPoint == null) ? new PointF(0.0f, 0.0f) : secondaryPoint;
	}

	/**
	 * ドラッグ開始判定を行います。
	 *
	 * @return ドラッグが開始された場合はtrue、そうでない場合はfalse
	 */
	public boolean dragStart() {
		// Only an event built from ACTION_DOWN carries true.
		return dragStarted;
	}

	/**
	 * ドラッグ終了判定を行います。
	 *
	 * @return ドラッグが終了された場合はtrue、そうでない場合はfalse
	 */
	public boolean dragEnd() {
		return dragEnded;
	}
}
