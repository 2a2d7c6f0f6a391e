package vn.net.zalnenor.base.utility.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.util.Map;

/**
 * Talks to the store's in-app billing service: setup, the query of owned items and the purchase
 * flow. Only one asynchronous operation may run at a time; starting a second one throws
 * PurchaseException. Listeners are called on the main thread.
 */
public class BillingHelper {
	public static final int RESPONSE_OK = 0;
	public static final int RESPONSE_ASYNC_IN_PROGRESS = -1011;

	private static final String TAG = "BillingHelper";

	public interface SetupFinishedListener {
		void onSetupFinished(BillingResult result);
	}

	public interface InventoryListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface PurchaseFinishedListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	private final Context context;
	private final InAppBillingService service = new InAppBillingService();
	/**
	 * Results are posted to the main looper, so listeners run on the UI thread whichever thread
	 * made the call.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLogging;
	private boolean disposed;
	/**
	 * The name of the running operation, or null when none is running. startAsync sets it and
	 * endAsync clears it.
	 */
	private String asyncOperation;

	/**
	 * The public key is the one the store signs purchase data with; the stand-in store in stubs/
	 * signs nothing, so the helper has no signatures to check with it.
	 */
	public BillingHelper(Context context, String publicKey) {
		this.context = context.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(final SetupFinishedListener listener) {
		// The service is asked at once, and only the answer is delivered later. Setup does not
		// take the async slot.
		final int response = service.isBillingSupported(context.getPackageName());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// After dispose, the listener is not called.
				if (!disposed)
					listener.onSetupFinished(new BillingResult(response,
							response == RESPONSE_OK ? "Setup successful." : "Billing is not available."));
			}
		});
	}

	/**
	 * Asks the store which items are owned.
	 */
	public void queryInventoryAsync(final InventoryListener listener) throws PurchaseException {
		// Taken before the query, so a second call throws until the posted result below has run.
		startAsync("refresh inventory");
		final Inventory inventory = new Inventory();
		// Each entry maps an owned sku to its developer payload.
		for (Map.Entry<String, String> item : service.getPurchases(context.getPackageName()).entrySet())
			inventory.purchases.put(item.getKey(), new Purchase(item.getKey(), item.getValue()));

		handler.post(new Runnable() {
			@Override
			public void run() {
				// The slot is freed before the disposed check, so dispose never leaves it held.
				endAsync();
				if (!disposed)
					listener.onQueryInventoryFinished(new BillingResult(RESPONSE_OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * Asks the store to buy the item. The store answers at once, so the flow ends here and no
	 * activity result belongs to it.
	 */
	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final PurchaseFinishedListener listener, final String payload) throws PurchaseException {
		startAsync("launchPurchaseFlow");
		// The purchase is made synchronously, and its result is delivered through the handler like
		// the others.
		final int response = service.buy(context.getPackageName(), sku, payload);
		handler.post(new Runnable() {
			@Override
			public void run() {
				endAsync();
				if (disposed)
					return;
				// On success the Purchase is built from the requested sku and payload. On failure
				// the listener gets null.
				if (response == RESPONSE_OK)
					listener.onPurchaseFinished(new BillingResult(response, "Purchase successful."), new Purchase(sku, payload));
				else
					listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
			}
		});
	}

	/**
	 * Returns whether the result belonged to a purchase flow; none waits for one (see
	 * launchPurchaseFlow).
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false, so callers go on with their own onActivityResult handling.
		return false;
	}

	public void dispose() {
		// Callbacks already posted still run and free the async slot, but they no longer call
		// listeners.
		disposed = true;
	}

	private void startAsync(String operation) throws PurchaseException {
		if (asyncOperation != null) {
			// -1011 is the code that callers can tell apart from a store response.
			throw new PurchaseException(RESPONSE_ASYNC_IN_PROGRESS, "Can't start async operation (" + operation
					+ ") because another async operation (" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
		if (debugLogging)
			Log.d(TAG, "Starting async operation: " + operation);
	}

	private void endAsync() {
		if (debugLogging)
			Log.d(TAG, "Ending async operation: " + asyncOperation);
		asyncOperation = null;
	}
}
