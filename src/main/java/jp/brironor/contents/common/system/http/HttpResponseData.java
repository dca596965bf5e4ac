/*
 * Holds one HTTP result as filled in by Http: the body bytes, status code, content type, body
 * length, content encoding and an error flag. Fields keep their defaults when nothing sets them. A
 * code of 0 therefore means no status line was read, and the string fields stay null when the
 * header was absent.
 */
package jp.brironor.contents.common.system.http;

public class HttpResponseData {
	private byte[]	responseData	= null;
	private int		responseCode	= 0;
	private String	contentType		= null;
	private int		contentLength	= 0;
	private String	contentEncode	= null;
	private boolean httpErrorFlag	= false;

	/**
	 * レスポンスデータの設定
	 * 
	 * @param inResponseDate
	 */
	public void setResponseData(byte[] inResponseDate) {
		// Stores the array reference as given, without copying it; null is allowed.
		this.responseData = inResponseDate;
	}

	/**
	 * レスポンスコードの設定
	 * 
	 * @param inResponseCode
	 */
	public void setResponseCode(int inResponseCode) {
		this.responseCode = inResponseCode;
	}

	/**
	 * タイプの設定
	 * 
	 * @param inContentType
	 */
	public void setContentType(String inContentType) {
		this.contentType = inContentType;
	}

	/**
	 * 長さの設定
	 * 
	 * @param inContentLength
	 */
	public void setContentLength(int inContentLength) {
		this.contentLength = inContentLength;
	}

	/**
	 * エンコードの設定
	 * 
	 * @param inEncoding
	 */
	public void setContentEncoding(String inEncoding) {
		this.contentEncode = inEncoding;
	}

	/**
	 * HTTPエラーの設定
	 * 
	 * @param inErr
	 */
	public void setHttpError(boolean inErr) {
		// Http only ever passes true, so a fresh instance per request is what clears the flag.
		this.httpErrorFlag = inErr;
	}

	/**
	 * レスポンスデータの取得
	 * 
	 * @return
	 */
	public byte[] getResponseData() {
		return this.responseData;
	}

	/**
	 * レスポンスコードの取得
	 * 
	 * @return
	 */
	public int getResponseCode() {
		return this.responseCode;
	}

	/**
	 * タイプの取得
	 * 
	 * @return
	 */
	public String getContentType() {
		return this.contentType;
	}

	/**
	 * 長さの取得
	 * 
	 * @return
	 */
	public int getContentLength() {
		return this.contentLength;
	}

	/**
	 * エンコードの取得
	 * 
	 * @return
	 */
	public String getContentEncode() {
		return this.contentEncode;
	}

	/**
	 * HTTPエラーの取得
	 * 
	 * @return
	 */
	public boolean getHttpError() {
		return this.httpErrorFlag;
	}
}
