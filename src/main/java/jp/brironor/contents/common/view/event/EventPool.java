package jp.brironor.contents.common.view.event;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Events stay until clear() or take(). The getters do not remove anything, so each poll returns
 * the same event until then.
 */
public class EventPool {
	/** イベントのリスト */
	private List<Event> eventList = null;

	/**
	 * イベントプールを構築します。
	 */
	public EventPool() {
		eventList = new ArrayList<Event>();
	}

	/**
	 * イベントを設定します。入力のあったイベントの情報をそのまま保存します。
	 *
	 * @param motionEvent モーションイベント
	 */
	public void in(final MotionEvent motionEvent) {
		synchronized(eventList) {
			eventList.add(new Event(motionEvent));
		}
	}

	/**
	 * イベントを設定します。入力のあったイベントの情報をそのまま保存します。
	 *
	 * @param firstEvent 前タッチイベント
	 * @param secondEvent 後タッチイベント
	 * @param velocityX x方向速度
	 * @param velocityY y方向速度
	 */
	public void in(final MotionEvent firstEvent, final MotionEvent secondEvent,
			final float velocityX, final float velocityY) {
		synchronized(eventList) {
			eventList.add(new Event(firstEvent, secondEvent, velocityX, velocityY));
		}
	}

	/**
	 * イベントを設定します。入力のあったイベントの情報をそのまま保存します。
	 *
	 * @param dragEvent ドラッグイベント
	 */
	public void in(final DragEvent dragEvent) {
		synchronized(eventList) {
			eventList.add(new Event(dragEvent));
		}
	}

	/**
	 * 保存されているイベントを削除します。
	 */
	public void clear() {
		synchronized(eventList) {
			eventList.clear();
		}
	}

	/**
	 * 保存されているイベントを取り出し、このプールからは削除します。
	 *
	 * @return 取り出したイベントのプール
	 */
	public EventPool take() {
		EventPool taken = new EventPool();
		synchronized(eventList) {
			taken.eventList.addAll(eventList);
			eventList.clear();
		}
		return taken;
	}

	/**
	 * 最新のタップイベントを取得します。
	 *
	 * @return タップイベント
	 */
	public Event getTapEvent() {
		synchronized(eventList) {
			Event event = null;

			// Scans from newest to oldest, so the latest event of this type wins. Returns null
			// when there is none.
			for(int i = eventList.size() - 1; i >= 0; i--) {
				event = eventList.get(i);

				if(event.isTap()) {
					return event;
				}
			}
		}

		return null;
	}

	/**
	 * 最新のフリックイベントを取得します。
	 *
	 * @return フリックイベント
	 */
	public Event getFlingEvent() {
		synchronized(eventList) {
			Event event = null;

			for(int i = eventList.size() - 1; i >= 0; i--) {
				event = eventList.get(i);

				if(event.isFling()) {
					return event;
				}
			}
		}

		return null;
	}

	/**
	 * 最新のドラッグイベントを取得します。
	 *
	 * @return ドラッグイベント
	 */
	public Event getDragEvent() {
		synchronized(eventList) {
			Event event = null;

			for(int i = eventList.size() - 1; i >= 0; i--) {
				event = eventList.get(i);

				if(event.isDrag()) {
					return event;
				}
			}
		}

		return null;
	}
}
