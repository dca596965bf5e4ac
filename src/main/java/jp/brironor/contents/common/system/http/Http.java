/*
 * Performs blocking GET or POST requests through one Apache DefaultHttpClient and records the
 * outcome in an HttpResponseData. initialize must run first to create the client. get and post
 * both go through connect, which replaces responseData on every call, so getResponseData reflects
 * only the latest request. Without initialize, connect leaves an empty result with no error flag
 * set. finalize shuts down the client's connection manager.
 */
package jp.brironor.contents.common.system.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class Http{
	/**
	 * Used for both the connect timeout and the socket-read timeout, in milliseconds; 0 means wait
	 * indefinitely.
	 */
	private int pConnectionTimeOut	= 0;
	private DefaultHttpClient httpClient = null;
	private HttpResponseData responseData = null;


	/**
	 * @param inConnectionTimeOut	: コネクションタイムアウトの設定値 (0:無限待機)
	 */
	public void setPConnectionTimeOut(int inConnectionTimeOut) {
		this.pConnectionTimeOut = inConnectionTimeOut;
	}

	/**
	 * レスポンスデータの取得メソッド
	 * 
	 * @return Http Responseデータ
	 */
	public HttpResponseData getResponseData() {
		return responseData;
	}

	/**
	 * Http初期化
	 */
	public void initialize() {
		httpClient = new DefaultHttpClient();
	}

	/**
	 * Http解放
	 */
	@Override
	public void finalize() {
		// Runs only when called explicitly or by the garbage collector; a client that was never
		// initialised is skipped.
		if(null != httpClient) {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * HTTP GETアクセス
	 * 
	 * @param strUri : アクセス先URL
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public void get(String strUri) throws UnsupportedEncodingException, ClientProtocolException, IOException {
		connect(strUri, null);
	}
	
	/**
	 * HTTP POSTアクセス
	 * 
	 * @param strUri : アクセス先URL
	 * @param params : パラメタMap
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public void post(String strUri, Map<String, String> params) throws UnsupportedEncodingException, ClientProtocolException, IOException {
		connect(strUri, params);
	}
	
	/**
	 * HTTP接続
	 * 
	 * @param strUri :アクセス先URL
	 * @param params :パラメタMap
	 * @throws UnsupportedEncodingException
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private void connect(String strUri, Map<String, String> params) throws UnsupportedEncodingException, ClientProtocolException, IOException {
		// Replaced before the client check, so a result from an earlier call is never read after
		// this one.
		responseData = new HttpResponseData();
		
		if(null == httpClient) return;
		
		// タイムアウトを設定
		HttpParams httpParams = httpClient.getParams();
		// Applied on every call, so a new setPConnectionTimeOut value takes effect on the next
		// request.
		HttpConnectionParams.setConnectionTimeout(httpParams, pConnectionTimeOut);
		HttpConnectionParams.setSoTimeout(httpParams, pConnectionTimeOut);

		// アクセス
		try {
			HttpUriRequest httpRequest = null;
			// A null map selects GET; any non-null map, even an empty one, selects POST with a
			// form-encoded body.
			if(null == params) {
				// GET指定
				httpRequest = new HttpGet(strUri);
			}
			else {
				// POST設定
				HttpPost httpPost = new HttpPost(strUri);
				// POSTパラメーター設定
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// Parameter order follows the map's key iteration order.
				for(String key:params.keySet()) {
					nameValuePairs.add(new BasicNameValuePair(key, params.get(key)));
				}
				// The single-argument constructor uses the library's default charset and can throw
				// UnsupportedEncodingException.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				httpRequest = httpPost;
			}
			
			// The handler runs inside execute. It records the status code whenever a status line
			// exists and flags every non-200 status as an error. In that case it returns null, so
			// the body is read only for a 200 response.
			ResponseHandler<byte[]> responseHandler = new ResponseHandler<byte[]>() {
				@Override
				public byte[] handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
					byte[] resData = null;
					if(null == response) {
						responseData.setHttpError(true);
					}
					else {
						if(null == response.getStatusLine()) {
							responseData.setHttpError(true);
						}
						else {
							responseData.setResponseCode(response.getStatusLine().getStatusCode());
							// HTTPステータスを確認
							if (HttpStatus.SC_OK != response.getStatusLine().getStatusCode()) {
								responseData.setHttpError(true);
							}
							else {
								HttpEntity httpEntity = response.getEntity();
								if(null != httpEntity && null != httpEntity.getContentType()) {
									responseData.setContentType(httpEntity.getContentType().getValue());
								}
								if(null != httpEntity && null != httpEntity.getContentEncoding()) {
									responseData.setContentEncoding(httpEntity.getContentEncoding().getValue());
								}
								// レスポンスデータを取得
								resData = EntityUtils.toByteArray(httpEntity);
							}
						}
					}
					return resData;
				}
			};
			
			// Only ConnectTimeoutException is turned into the error flag. Other IOExceptions,
			// including read timeouts, reach the caller after responseData has already been
			// replaced.
			byte[] result = httpClient.execute(httpRequest, responseHandler);
			// A null result, from an error status or a missing response, is stored as length 0.
			responseData.setContentLength((null != result)? result.length:0);
			responseData.setResponseData(result);
		}
		catch (ConnectTimeoutException e) {
			// タイムアウト時はエラーとする
			responseData.setHttpError(true);
		}
	}
}
