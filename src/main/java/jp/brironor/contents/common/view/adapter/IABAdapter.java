/*
 * Declares the in-app billing operations a host supplies: starting billing, querying inventory,
 * starting a purchase for an id and request code, and consuming a purchase, with results sent to
 * IabHelper listeners.
 */
package jp.brironor.contents.common.view.adapter;

import jp.brironor.contents.common.iab.IabHelper;
import jp.brironor.contents.common.iab.Purchase;

public interface IABAdapter {

    public void startIAB();

    public void inventoryIAB(IabHelper.QueryInventoryFinishedListener inQueryInventoryFinishedListener);

    public void purchaseIAB(String inId, int inRequestcode, IabHelper.OnIabPurchaseFinishedListener inOnIabPurchaseFinishedListener);

    public void consumeIAB(Purchase inPurchase, IabHelper.OnConsumeFinishedListener inOnConsumeFinishedListener);

}
