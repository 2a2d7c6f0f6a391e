/*
 * Follows an alarm from scheduling to its notification. AlarmManagerHelper schedules an enabled
 * Events row, and the pending intent's saved intent starts AlarmService, which posts notification
 * 0, vibrates and stops itself. The notification's tap opens NotificationActivity, which starts
 * the splash screen when no tab screen has been created and otherwise just finishes. A boot
 * broadcast reschedules only enabled rows, and MyAlarmReceiver posts its own notification.
 */
package vn.net.zalnenor.base.utility.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;

import vn.net.zalnenor.base.activity.AlarmActivity;
import vn.net.zalnenor.base.activity.NotificationActivity;
import vn.net.zalnenor.base.activity.SplashActivity;
import vn.net.zalnenor.base.dbmanager.model.Events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the app's AlarmManager, which records scheduled alarms instead of setting them.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	private static Events save(int enable) {
		Events e = new Events();
		e.ehour = 7;
		e.eminute = 0;
		e.enable = enable;
		// Every weekday is enabled, so the alarm is scheduled whatever day the test runs on.
		e.edays = "true,true,true,true,true,true,true";
		e.save();
		return e;
	}

	private Notification notification() {
		// Notifications are read back under id 0.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	@Test
	public void alarmNotifiesAndItsTapReopensTheApp() {
		save(1);
		AlarmManagerHelper.scheduleAlarms(context);
		// The saved intent is what AlarmManager would fire when the alarm goes off, so starting
		// the service with it follows the real path.
		Intent start = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		// Flags 0 and start id 1, as the system would pass to onStartCommand.
		AlarmService service = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1).get();
		// the service stops once it has notified
		assertTrue(shadowOf(service).isStoppedBySelf());

		Notification n = notification();
		assertEquals("It's time to do exercises.", n.tickerText.toString());
		assertEquals(context.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("It's time to do exercises.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The vibrator shadow records a single 1000 ms vibration.
		assertEquals(1000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());

		// no screen is current: the app starts again at the splash screen
		NotificationActivity open = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertEquals(SplashActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
		assertTrue(open.isFinishing());

		// Once an AlarmActivity has been created, the same tap starts nothing and only finishes
		// NotificationActivity.
		Robolectric.buildActivity(AlarmActivity.class).setup();
		open = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertNull(shadowOf(open).getNextStartedActivity());
		assertTrue(open.isFinishing());
	}

	@Test
	public void aRestartWithoutIntentStillNotifiesAndStops() {
		AlarmService service = Robolectric.buildService(AlarmService.class).create().get();
		// A null intent, as on a restart, still posts a notification, with an empty ticker, and
		// still stops the service.
		service.onStartCommand(null, 0, 1);
		assertEquals("", notification().tickerText.toString());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void bootReschedulesTheEnabledAlarms() {
		Events on = save(1);
		// A disabled row is saved too, so the single scheduled alarm shows that disabled rows are
		// skipped.
		save(0);
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// The alarm is matched to its row through the id extra of the scheduled intent.
		assertEquals(on.id, shadowOf(scheduled.get(0).operation).getSavedIntent().getSerializableExtra("id"));
	}

	@Test
	public void receiverPostsItsNotification() {
		// An explicit intent reaches the receiver with no action set, and the idle lets it run
		// before the notification is read.
		context.sendBroadcast(new Intent(context, MyAlarmReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		Notification n = notification();
		assertEquals("Notification?", n.tickerText.toString());
		assertEquals(NotificationActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
