package vn.net.zalnenor.base.utility.purchase;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the store reports as owned, by sku.
 */
public class Inventory {
	/**
	 * Filled by BillingHelper from within this package. Skus that are not owned are absent.
	 */
	Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	/**
	 * Returns null when the item is not owned.
	 */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
