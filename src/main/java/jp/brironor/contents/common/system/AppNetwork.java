/*
 * Sends HTTP GET and POST requests through the Http helper, with a 15-second timeout set at
 * construction and one retry on failure. begin() must run before get() or post() return anything
 * but null, and end() turns them off again. Both public calls go through connect(). It resets the
 * retry count, sends the request and reads the response. When the response is null or flagged as
 * an HTTP error, it sleeps and calls itself once more, then logs the outcome and returns the last
 * response.
 */
package jp.brironor.contents.common.system;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import jp.brironor.contents.common.system.http.Http;
import jp.brironor.contents.common.system.http.HttpResponseData;

import org.apache.http.client.ClientProtocolException;

/**
 * ネット通信処理
 * 
 */
public class AppNetwork {

	// 定義
	// 通信タイムアウト(ms)
	private final int HTTP_TIMEOUT = 15 * 1000;
	// リトライ設定
	private final int HTTP_RETRY_MAX = 1;
	private final int HTTP_RETRY_INTERVAL = 2 * 1000;

	// メンバ変数
	// ネットワークが有効かどうか
	private boolean enable = false;
	// リトライ回数
	private int retryNum = 0;
	// プロトコル関係統括
	private final Http http;

	/**
	 * コンストラクタ 生成時にはネットワーク処理は未起動、begin()により処理開始
	 * 
	 * @param 
	 * @return		なし
	 */
	public AppNetwork() {
		// Httpクラスの生成
		http = new Http();
		http.setPConnectionTimeOut(HTTP_TIMEOUT);
	}

	/**
	 * ネットワーク処理開始
	 * 
	 * @param
	 * @return		なし
	 */
	public void begin() {
		http.initialize();
		enable = true;
	}

	/**
	 * ネットワーク処理終了
	 * 
	 * @param
	 * @return		なし
	 */
	public void end() {
		http.finalize();
		enable = false;
	}

	/**
	 * HTTP GETプロトコルで通信し、結果を返す
	 * 結果にはHTTPステータスコードによる接続確認がなされている
	 * ネットワークが無効なときはnullを返す
	 * 
	 * @param strUri		通信アドレス
	 * @return		HTTP_RESPONSEデータ（取得失敗用ステータスコード）
	 */
	public HttpResponseData get(String strUri)
			throws UnsupportedEncodingException, ClientProtocolException, InterruptedException, IOException {
		return enable ? connect(strUri, null, true) : null;
	}

	/**
	 * HTTP POSTプロトコルで通信し、結果を返す
	 * 結果にはHTTPステータスコードによる接続確認がなされている
	 * ネットワークが無効なときはnullを返す
	 * 
	 * @param strUri		通信アドレス
	 * @param postData		POSTデータ
	 * @return		HTTP_RESPONSEデータ（取得失敗用ステータスコード）
	 */
	public HttpResponseData post(String strUri, Map<String, String> postData)
			throws UnsupportedEncodingException, ClientProtocolException, InterruptedException, IOException {
		return enable ? connect(strUri, postData, true) : null;
	}

	/**
	 * 通信を行う
	 * 
	 * @param		 strUri
	 * @return		HTTP_RESPONSEデータ（取得失敗用ステータスコード）
	 */
	private HttpResponseData connect(String strUri, Map<String, String> postData, boolean resetRetryNum) throws InterruptedException, UnsupportedEncodingException, ClientProtocolException, IOException {
		// Only the public entry points reset the count. The recursive retry passes false, so the
		// count carries across attempts.
		if (resetRetryNum) {
			retryNum = 0;
		}
		// A null map is what selects GET, so post() with a null map sends a GET.
		if (postData == null) {
	        AppLog.p("get = " + strUri);
			http.get(strUri);
		} else {
	        AppLog.p("post = " + strUri + " body=" + postData);
			http.post(strUri, postData);
		}
		HttpResponseData httpResponseData = http.getResponseData();
		// リトライ判定（失敗時のみ、上限回数まで）
		if ((httpResponseData == null || httpResponseData.getHttpError()) && retryNum++ < HTTP_RETRY_MAX) {
			// retryNum++ runs only when the response failed. On the first failure 0 < 1 is true,
			// retryNum becomes 1, and the call sleeps 2 seconds on the caller's thread before
			// retrying. On a second failure 1 < 1 is false, so that response is returned. This
			// gives at most two requests per public call.
			AppLog.p("get retry [" + retryNum + "/" + HTTP_RETRY_MAX + "]");
			// リトライは内部で間隔をあけて行う
			Thread.sleep(HTTP_RETRY_INTERVAL);
			return connect(strUri, postData, false);
		} else {
			if (httpResponseData == null) {
				AppLog.p(" ---> [null]");
			} else if (httpResponseData.getHttpError()) {
				AppLog.p(" ---> error[" + httpResponseData.getResponseCode() + "]");
			} else {
				AppLog.p(" ---> length[" + httpResponseData.getContentLength() + "]");
			}
		}
		return httpResponseData;
	}
}
