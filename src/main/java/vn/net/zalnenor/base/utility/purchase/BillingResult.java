package vn.net.zalnenor.base.utility.purchase;

/**
 * The outcome of a billing operation: the store's response code and a message.
 */
public class BillingResult {
	int response;
	String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * Only the response code 0 is a success.
	 */
	public boolean isSuccess() {
		return response == BillingHelper.RESPONSE_OK;
	}

	/**
	 * This is the exact negation of isSuccess, so -1011 and every other non-zero code count as
	 * failures.
	 */
	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// For example "BillingResult: Setup successful. (response: 0)".
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
