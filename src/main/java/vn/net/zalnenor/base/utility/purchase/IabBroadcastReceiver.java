package vn.net.zalnenor.base.utility.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that notifies its listener whenever a broadcast is
 * received.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Broadcast listener.
	 */
	public static interface Listener {
		public void onBroadcast();
	}

	/**
	 * Listener instance.
	 */
	private final Listener listener;

	/**
	 * Creates a new instance of {@link IabBroadcastReceiver}.
	 * 
	 * @param listener
	 *            The {@link Listener} to use.
	 */
	public IabBroadcastReceiver(Listener listener) {
		// The listener is fixed for this receiver's lifetime and may be null.
		this.listener = listener;
	}

	/**
	 * Called when the {@link BroadcastReceiver} recieves an intent.
	 * 
	 * @param context
	 *            The context the {@link BroadcastReceiver} is running in.
	 * @param intent
	 *            The intent being recieved.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null listener is allowed; broadcasts are then just ignored.
		if (listener != null) {
			listener.onBroadcast();
		}
	}
}
