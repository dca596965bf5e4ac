package jp.brironor.contents.common.system;

import android.util.Log;

/**
 * ログ出力クラス
 * 
 */
public class AppLog {
	private final static String TAG = "GameDebug";
	
	/**
	 * 文字列表示
	 * 
	 * @param logValue
	 * @return		なし
	 */
	public static void p(String logValue) {
		// All output goes to debug level under one tag, so filtering logcat on "GameDebug" shows
		// everything.
		Log.d(TAG, logValue);
	}
}
