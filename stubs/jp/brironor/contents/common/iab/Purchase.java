// Stand-in for the store's in-app billing service, which can't be had here.
package jp.brironor.contents.common.iab;

/**
 * 購入情報
 */
public class Purchase {

	private final String sku;

	public Purchase(String inSku) {
		sku = inSku;
	}

	/** 商品ID */
	public String getSku() {
		return sku;
	}
}
