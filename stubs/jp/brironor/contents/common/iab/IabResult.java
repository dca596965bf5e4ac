// Stand-in for the store's in-app billing service, which can't be had here.
package jp.brironor.contents.common.iab;

/**
 * 課金処理の結果
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int inResponse, String inMessage) {
		response = inResponse;
		message = inMessage;
	}

	/** 失敗したか */
	public boolean isFailure() {
		return response != 0;
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
