package com.android.vending.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the store's in-app billing service, which runs only on a phone with the store
 * app: it answers unpaid. Nothing is owned and every purchase is refused as billing unavailable.
 * Only a test's own call to recordOwnedItem records an owned item; clearOwnedItems drops them.
 */
public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;

	// sku -> developer payload of the items recorded by a test
	private static final Map<String, String> ownedItems = new LinkedHashMap<String, String>();

	public int isBillingSupported(String packageName) {
		return RESULT_OK;
	}

	public Map<String, String> getPurchases(String packageName) {
		return new LinkedHashMap<String, String>(ownedItems);
	}

	/**
	 * Every purchase is refused with the same code, whatever the sku. The store's service starts a
	 * purchase instead.
	 */
	public int buy(String packageName, String sku, String developerPayload) {
		return RESULT_BILLING_UNAVAILABLE;
	}

	public static void recordOwnedItem(String sku, String developerPayload) {
		ownedItems.put(sku, developerPayload);
	}

	public static void clearOwnedItems() {
		ownedItems.clear();
	}
}
