/*
 * Turns raw touch events into DragEvents for the listener. ACTION_DOWN records the start point and
 * reports a start. ACTION_MOVE reports the start and current points, and ACTION_UP reports the
 * end. Coordinates are truncated to int.
 */
package jp.brironor.contents.common.view.event;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

public class DragDetector {
	/** ドラッグリスナ */
	private DragListener listener = null;
	/** ドラッグ開始点 */
	private Point startPos = null;

	/**
	 * ドラッグ検出器を構築します。
	 *
	 * @param context このコントローラを取り扱うアプリケーションのContext
	 * @param listener ドラッグリスナ
	 */
	public DragDetector(final Context context, final DragListener listener) {
		this.listener = listener;
	}

	/**
	 * タッチされた時の情報からドラッグを検出します。
	 *
	 * @param event タッチイベント
	 */
	public void onTouchEvent(final MotionEvent event) {
		// 引数チェック
		if(event == null) {
			return;
		}

		switch(event.getAction()) {
			// タッチ
			case MotionEvent.ACTION_DOWN:
			// ドラッグ処理添付
			startPos = new Point(
					(int)event.getX(), (int)event.getY());

			// The start event carries no current point, so its current position is null.
			listener.onDrag(new DragEvent(startPos, null, true, false));
			break;

			// はなす
			case MotionEvent.ACTION_UP:
			// startPos is not cleared after UP, so a later MOVE with no new DOWN is still reported
			// against the old start.
			listener.onDrag(new DragEvent(
					startPos,
					new Point((int)event.getX(), (int)event.getY()),
					false,
					true));
			break;

			case MotionEvent.ACTION_MOVE:
			// A MOVE before any DOWN has no start point and is dropped.
			if(startPos == null) {
				break;
			}

			listener.onDrag(new DragEvent(
					startPos,
					new Point((int)event.getX(), (int)event.getY()),
					false,
					false));
			break;

			default:
			break;
		}
	}
}
