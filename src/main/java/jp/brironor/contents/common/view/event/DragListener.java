package jp.brironor.contents.common.view.event;

/**
 * ドラッグリスナ
 */
public interface DragListener {

	/**
	 * ドラッグを受け取ります。
	 *
	 * @param event ドラッグイベント
	 */
	public void onDrag(DragEvent event);

}
