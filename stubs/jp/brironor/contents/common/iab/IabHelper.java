// Stand-in for the store's in-app billing service, which can't be had here.
// It never answers paid: the start's issue adds the purchase flow, which fails every purchase.
package jp.brironor.contents.common.iab;

/**
 * 課金処理の代替
 */
public class IabHelper {

	/** 購入完了リスナー */
	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/** 消費完了リスナー */
	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** 在庫照会リスナー */
	public interface QueryInventoryFinishedListener {
	}

}
