package jp.brironor.contents.common.view.loadable;

/**
 * ロード結果のリスナー (ロードしたスレッドで呼ばれる)
 */
public interface LoadableListener {

	/** ロード成功 */
	public void onLoadSuccess();

	/** ロード失敗 */
	public void onLoadFailed();

}
