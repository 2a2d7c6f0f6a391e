package vn.net.zalnenor.base.utility.alarm;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import vn.net.zalnenor.base.dbmanager.model.Events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmManagerHelperTest {
	private static final long MIN = 60_000L, DAY = 1440 * MIN, WEEK = 7 * DAY;
	/**
	 * Seven flags, Sunday first; WED sets index 3 only.
	 */
	private static final String WED = "false,false,false,true,false,false,false", NONE = "false,false,false,false,false,false,false";
	private final Context context = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();
	private long now;

	@Before
	public void fixClock() {
		// Calendar.getInstance() reads the host's clock, which Robolectric cannot set: the default
		// zone is shifted instead so that this instant reads Wednesday 12:30:00 (Sunday-first week).
		now = System.currentTimeMillis();
		// The offset is wed - now, so now reads as Wednesday 12:30 in the new zone; both instants
		// lie in the same week, so it fits in an int.
		long wed = LocalDate.now(ZoneOffset.UTC).with(DayOfWeek.WEDNESDAY).atTime(12, 30)
				.toEpochSecond(ZoneOffset.UTC) * 1000;
		TimeZone.setDefault(new SimpleTimeZone((int) (wed - now), "Wed"));
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	// Saves an enabled alarm, schedules all alarms and returns "<ms from now> every <interval>";
	// the alarm is then disabled so that the next case stands alone.
	private String next(int hour, int minute, String days) {
		Events e = new Events();
		e.ehour = hour;
		e.eminute = minute;
		e.enable = 1;
		e.edays = days;
		e.save();
		AlarmManagerHelper.scheduleAlarms(context);
		e.enable = 0;
		e.save();
		for (ScheduledAlarm a : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Alarms from earlier cases stay registered, so this one is found by its "id" extra.
			if (e.id.equals(shadowOf(a.operation).getSavedIntent().getSerializableExtra("id")))
				return (a.getTriggerAtMs() - now) + " every " + a.getIntervalMs();
		}
		return "none";
	}

	private static String in(long ms, long interval) {
		return ms + " every " + interval;
	}

	@Test
	public void repeatingAlarmGoesToTheNextEnabledDay() {
		// a later day this week: Friday 08:00
		assertEquals(in(2 * DAY - 270 * MIN, WEEK), next(8, 0, "false,true,false,false,false,true,false"));
		// today while the time is ahead: a later minute of this hour, or a later hour
		assertEquals(in(MIN, WEEK), next(12, 31, WED));
		assertEquals(in(40 * MIN, WEEK), next(13, 10, WED));
		// the current minute has passed for today: next Wednesday
		assertEquals(in(WEEK, WEEK), next(12, 30, WED));
		// an earlier hour today and no later day: the first enabled day next week (Monday)
		assertEquals(in(5 * DAY - 31 * MIN, WEEK), next(11, 59, "false,true,false,true,false,false,false"));
		// where weeks start on Monday, Sunday is still the coming one
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRANCE);
			// From Wednesday 12:30 to Sunday 08:00: 4 days less 270 min, the same as in a
			// Sunday-first locale.
			assertEquals(in(4 * DAY - 270 * MIN, WEEK), next(8, 0, "true,false,false,false,false,false,false"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void alarmWithoutDaysRingsOnceTodayOrTomorrow() {
		// An interval of 0 means a one-shot alarm.
		assertEquals(in(15 * MIN, 0), next(12, 45, NONE));
		// The current minute counts as passed, so a one-shot alarm then rings tomorrow at that
		// time.
		assertEquals(in(DAY, 0), next(12, 30, NONE));
		assertEquals(in(DAY - 30 * MIN, 0), next(12, 0, NONE));

		// an enabled one-shot alarm stored first does not keep the alarms after it from being set
		Events once = new Events();
		once.ehour = 9;
		once.enable = 1;
		once.edays = NONE;
		once.save();
		assertEquals(in(30 * MIN, WEEK), next(13, 0, WED));
	}
}
