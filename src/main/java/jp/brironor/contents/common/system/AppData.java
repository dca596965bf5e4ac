package jp.brironor.contents.common.system;

import java.util.HashMap;
import java.util.Map;

/**
 * アプリ実行中のデータ保持
 * 　　AppSystemと同じ期間だけメモリ上に保持する
 * 　　描画スレッドとUIスレッドの両方から呼ばれる
 */
public class AppData {

	// メンバ変数
	private final Map<String, String> values = new HashMap<String, String>();
	private final Map<String, Object> caches = new HashMap<String, Object>();

	/**
	 * 文字列を返す
	 * 
	 * @param     inKey	キー
	 * @return		値 (無ければnull)
	 */
	public synchronized String get(String inKey) {
		return values.get(inKey);
	}

	/**
	 * 文字列を保持する
	 * 
	 * @param     inKey	キー
	 * @param     inValue	値
	 * @return		なし
	 */
	public synchronized void set(String inKey, String inValue) {
		values.put(inKey, inValue);
	}

	/**
	 * オブジェクトを返す
	 * 
	 * @param     inKey	キー
	 * @return		オブジェクト (無ければnull)
	 */
	public synchronized Object getCache(String inKey) {
		return caches.get(inKey);
	}

	/**
	 * オブジェクトを保持する
	 * 
	 * @param     inKey	キー
	 * @param     inValue	オブジェクト
	 * @return		なし
	 */
	public synchronized void setCache(String inKey, Object inValue) {
		caches.put(inKey, inValue);
	}
}
