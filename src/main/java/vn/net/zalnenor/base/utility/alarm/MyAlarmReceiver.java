/*
 * Posts a fixed "Notification?" notification and vibrates for one second on every broadcast it
 * receives. It builds the notification the same way AlarmService does.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.activity.NotificationActivity;

public class MyAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		showNotification(context, "Notification?");
	}
	
	/**
	 * Suppresses deprecation warnings for the Notification constructor and setLatestEventInfo used
	 * below.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(Context context, String message) {
		String title = context.getString(R.string.app_name);
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.mipmap.ic_launcher, message, when);
		Intent notificationIntent = new Intent(context, NotificationActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every tap target
		// built here.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// This shares notification id 0 with AlarmService, so each one's notification replaces the
		// other's instead of stacking.
		int id = 0;
		notificationManager.notify(id, notification);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
	}
}
