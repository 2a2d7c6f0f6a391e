/*
 * Runs when an event's alarm fires. It posts a notification whose text comes from the intent's
 * "name" extra, vibrates for one second, and then stops itself. Binding is not supported, since
 * onBind returns null.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.activity.NotificationActivity;

public class AlarmService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart by the system brings no intent.
		Bundle bundle = intent == null ? null : intent.getExtras();
		// The text stays empty when there are no extras, because the exception from the null
		// bundle is caught.
		String text = "";
		try {
			text = bundle.getString("name");
		}catch (Exception e) {}
		showNotification(getBaseContext(),text);
		// Each start only notifies, so the service stops once it is done.
		stopSelf(startId);
		return super.onStartCommand(intent, flags, startId);
	}
	
	private void showNotification(Context context, String message) {
		String title = context.getString(R.string.app_name);
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Tapping the notification opens NotificationActivity and brings an existing instance to
		// the front. Auto-cancel dismisses the notification on tap.
		Notification notification = new Notification(R.mipmap.ic_launcher, message, when);
		Intent notificationIntent = new Intent(context, NotificationActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// A fixed id of 0 makes each new notification replace the previous one, including
		// notifications that MyAlarmReceiver posts.
		int id = 0;
		notificationManager.notify(id, notification);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
	}

	
}
