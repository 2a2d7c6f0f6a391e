package vn.net.zalnenor.base.utility.purchase;

/**
 * An item the store reports as bought, with the developer payload given when it was bought.
 */
public class Purchase {
	String sku;
	String developerPayload;

	/**
	 * Package-private, so only the billing code in this package creates purchases. The payload may
	 * be null.
	 */
	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
