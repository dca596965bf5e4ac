// Stand-in for the store's in-app billing service, which can't be had here.
// No store answers, so every purchase and every consume fails: it never answers paid.
package jp.brironor.contents.common.iab;

import android.app.Activity;
import android.content.Context;

/**
 * 課金処理の代替
 * 　　ストアが無いので購入も消費も失敗を呼び出したスレッドで返す
 */
public class IabHelper {

	/** 課金サービスが使えない */
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/** 所有していない */
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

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

	public IabHelper(Context inContext) {
	}

	/** 在庫照会 (所有している商品は無いので知らせることも無い) */
	public void queryInventoryAsync(QueryInventoryFinishedListener inListener) {
	}

	/** 購入 */
	public void launchPurchaseFlow(Activity inActivity, String inSku, int inRequestCode, OnIabPurchaseFinishedListener inListener) {
		inListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable: " + inSku), null);
	}

	/** 消費 */
	public void consumeAsync(Purchase inPurchase, OnConsumeFinishedListener inListener) {
		inListener.onConsumeFinished(inPurchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + inPurchase.getSku()));
	}

}
