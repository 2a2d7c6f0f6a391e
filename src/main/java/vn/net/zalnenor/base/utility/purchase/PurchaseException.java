package vn.net.zalnenor.base.utility.purchase;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class PurchaseException extends Exception {

	/**
	 * The result of the billing operation.
	 */
	BillingResult billingResult;

	/**
	 * Creates a new instance of {@link PurchaseException}.
	 * 
	 * @param billingResult
	 *            {@link #billingResult}
	 */
	public PurchaseException(BillingResult billingResult) {
		// Convenience form with no cause exception.
		this(billingResult, null);
	}

	/**
	 * Creates a new instance of {@link PurchaseException}.
	 * 
	 * @param response
	 *            Billing response code.
	 * @param message
	 *            Message.
	 */
	public PurchaseException(int response, String message) {
		// Wraps a raw response code and message in a BillingResult before calling the main
		// constructor.
		this(new BillingResult(response, message));
	}

	/**
	 * Creates a new instance of {@link PurchaseException}.
	 * 
	 * @param billingResult
	 *            {@link #billingResult}
	 * @param cause
	 *            Previous exception that caused this exception.
	 */
	public PurchaseException(BillingResult billingResult, Exception cause) {
		// The exception message is taken from the billing result, so billingResult must not be
		// null here.
		super(billingResult.getMessage(), cause);
		this.billingResult = billingResult;
	}

	/**
	 * Creates a new instance of {@link PurchaseException}.
	 * 
	 * @param response
	 *            Billing response code.
	 * @param message
	 *            Message.
	 * @param cause
	 *            Previous exception that caused this exception.
	 */
	public PurchaseException(int response, String message, Exception cause) {
		// Same as the BillingResult form, but builds the result from a response code and message.
		this(new BillingResult(response, message), cause);
	}

	/**
	 * Gets the result of the billing operation.
	 * 
	 * @return The {@link #billingResult}.
	 */
	public BillingResult getBillingResult() {
		return billingResult;
	}
}
