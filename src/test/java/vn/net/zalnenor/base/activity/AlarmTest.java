/*
 * Checks the alarm list and alarm detail screens: adding, editing, deleting and listing alarms.
 * Each test builds AlarmActivity, reaches AlarmDetailActivity through the intent the list started,
 * drives it with clicks and the time dialog, then checks the rows read back through DbQueries and
 * the alarms held by the AlarmManager shadow. The main looper stays paused and shared by all
 * helpers; idle runs pending work, while idleFor also moves the clock so the detail screen's
 * one-second click guard lets the next tap through. The list is paused while the detail screen is
 * in front and resumed afterwards before its rows are checked.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.alarm.AlarmService;
import vn.net.zalnenor.base.view.TimePickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

	// Idles first: ButterKnife ignores a click until the previous one's re-enable has run.
	private void tap(Activity a, int id) {
		looper.idle();
		a.findViewById(id).performClick();
		looper.idle();
	}

	private static String text(Object v, int id) {
		View root = v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : (View) v;
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Waits a full second so the time tap is not swallowed, sets the wheels directly instead of
	 * swiping, then confirms; nothing idles afterwards, so a tap right after this is still inside
	 * the guard.
	 */
	private void pickTime(Activity a, int hour, int minute) {
		looper.idleFor(Duration.ofSeconds(1));
		tap(a, R.id.rlTime);
		Dialog d = ShadowDialog.getLatestDialog();
		((TimePickerView) d.findViewById(R.id.timePicker)).setTime(hour, minute);
		d.findViewById(R.id.dialogBtnChoose).performClick();
	}

	/**
	 * The row is built fresh and detached from the ListView, so it shows the adapter's current
	 * data and performClick reaches only listeners set on the row itself.
	 */
	private static View row(AlarmActivity a, int i) {
		ListView list = a.findViewById(R.id.listViewAlarm);
		return list.getAdapter().getView(i, null, list);
	}

	private static String rowText(AlarmActivity a, int i) {
		View r = row(a, i);
		return text(r, R.id.tvTitle) + " " + text(r, R.id.txtStatus) + " " + text(r, R.id.txtDays);
	}

	private static List<ScheduledAlarm> alarms(Context c) {
		return shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	/**
	 * Reads the trigger time in the default time zone, the same one the alarm was scheduled in.
	 */
	private static String hhmm(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
	}

	/**
	 * enable is 1 for on and 0 for off; days holds seven booleans, Sunday first, so
	 * "true,false,false,false,false,false,true" is Sun and Sat.
	 */
	private static Events save(int hour, int minute, int enable, String days) {
		Events e = new Events();
		e.ehour = hour;
		e.eminute = minute;
		e.enable = enable;
		e.edays = days;
		e.save();
		return e;
	}

	@Test
	public void addsAnAlarm() {
		ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class).setup();
		AlarmActivity list = c.get();
		// With no saved events the empty message shows and the list is hidden.
		assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoAlarm).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.listViewAlarm).getVisibility());

		tap(list, R.id.imageRight);
		c.pause();
		AlarmDetailActivity add = Robolectric.buildActivity(AlarmDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("ADD ALARM", text(add, R.id.lblTitle));
		assertEquals("Everyday", text(add, R.id.txtRepeatDays));
		pickTime(add, 7, 45);
		assertEquals("07:45", text(add, R.id.textViewTime));
		tap(add, R.id.imageRight); // within a second of the time tap: ignored
		// The save tap came within a second of the time tap, so nothing was stored.
		assertTrue(DbQueries.getSortedEvents().isEmpty());

		looper.idleFor(Duration.ofSeconds(1));
		tap(add, R.id.rlRepeat);
		assertEquals(View.VISIBLE, add.findViewById(R.id.llSelectDays).getVisibility());
		// The default is every day; unchecking Sun and Sat leaves Mon to Fri.
		tap(add, R.id.checkboxSun);
		tap(add, R.id.checkboxSat);
		assertEquals("Mon, Tue, Wed, Thu, Fri", text(add, R.id.txtRepeatDays));
		tap(add, R.id.imageRight);
		assertTrue(add.isFinishing());

		Events e = DbQueries.getSortedEvents().get(0);
		assertEquals("7:45 1 false,true,true,true,true,true,false",
				e.ehour + ":" + e.eminute + " " + e.enable + " " + e.edays);
		ScheduledAlarm alarm = alarms(list).get(0);
		// A repeating alarm fires weekly at the chosen time of day.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals("07:45", hhmm(alarm.getTriggerAtMs()));
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmService.class.getName(), service.getComponent().getClassName());

		c.resume();
		assertEquals(View.GONE, list.findViewById(R.id.txtNoAlarm).getVisibility());
		assertEquals("07:45 ON Mon, Tue, Wed, Thu, Fri", rowText(list, 0));
	}

	@Test
	public void editsAndDeletesAnAlarm() {
		Events e = save(6, 5, 1, "false,true,false,false,false,false,false");
		ActivityController<AlarmActivity> c = Robolectric.buildActivity(AlarmActivity.class).setup();
		AlarmActivity list = c.get();
		row(list, 0).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Mode 1 opens the detail screen in update mode.
		assertEquals(1, intent.getIntExtra("EXTRA_MODE", 0));
		c.pause();
		AlarmDetailActivity edit = Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
		assertEquals("UPDATE ALARM", text(edit, R.id.lblTitle));
		assertEquals("06:05", text(edit, R.id.textViewTime));
		assertEquals("Mon", text(edit, R.id.txtRepeatDays));
		pickTime(edit, 21, 30);
		// Checking Fri adds it to the seeded Mon, giving "Mon, Fri".
		tap(edit, R.id.checkboxFri);
		looper.idleFor(Duration.ofSeconds(1));
		tap(edit, R.id.imageRight);
		assertTrue(edit.isFinishing());
		Events saved = DbQueries.getEventById(e.id);
		assertEquals("21:30 false,true,false,false,false,true,false",
				saved.ehour + ":" + saved.eminute + " " + saved.edays);
		assertEquals(1, DbQueries.getSortedEvents().size());
		// The update replaces the old alarm instead of adding a second one.
		assertEquals(1, alarms(list).size());
		assertEquals("21:30", hhmm(alarms(list).get(0).getTriggerAtMs()));

		c.resume();
		assertEquals("21:30 ON Mon, Fri", rowText(list, 0));
		// The left button puts the list in delete mode, where rows show a delete icon instead of
		// opening.
		tap(list, R.id.imageLeft);
		View r = row(list, 0);
		r.performClick(); // rows do not open in edit mode
		assertNull(shadowOf(list).getNextStartedActivity());
		r.findViewById(R.id.imgDelete).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Do you want delete this?", text(d.getWindow().getDecorView(), R.id.dialogTxt));
		// In the delete dialog this button is the confirming one.
		d.findViewById(R.id.dialogBtnCloseApp).performClick();
		assertTrue(DbQueries.getSortedEvents().isEmpty());
		assertTrue(alarms(list).isEmpty());
		assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoAlarm).getVisibility());
	}

	@Test
	public void rowsAreSortedAndSummariseTheirDays() {
		// Events are saved out of order to show the list sorts them by time.
		save(10, 0, 1, "true,false,false,false,false,false,true");
		save(8, 0, 1, "true,true,true,true,true,true,true");
		save(9, 0, 0, "false,false,false,false,false,false,false");
		AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		assertEquals("08:00 ON Everyday", rowText(list, 0));
		// An all-false day list reads "Once" and enable 0 reads OFF.
		assertEquals("09:00 OFF Once", rowText(list, 1));
		assertEquals("10:00 ON Sun, Sat", rowText(list, 2));

		row(list, 1).performClick();
		AlarmDetailActivity edit = Robolectric.buildActivity(AlarmDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// A disabled alarm opens with its enable box unchecked.
		assertFalse(((CheckBox) edit.findViewById(R.id.checkboxEnable)).isChecked());
		assertEquals("Once", text(edit, R.id.txtRepeatDays));
	}
}
