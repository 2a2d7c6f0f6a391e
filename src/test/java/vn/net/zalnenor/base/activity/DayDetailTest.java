/*
 * Tests one day's exercise list. Exercises must be finished in order, each through a timer
 * activity started for a result, and finishing the last one shows a congratulations dialog and
 * marks the day done. finishRow simulates that round trip. It pauses the list screen, builds the
 * timer from the started intent and skips it, then feeds its result back before resuming. Further
 * tests cover the reset that clears this day onward, the detail button and rest days. The helpers
 * are static so ExercisesTest can reuse tick and text.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayDetailTest {
	/**
	 * Set by open and reused by finishRow, which pauses and resumes that same screen.
	 */
	ActivityController<DayDetailActivity> controller;

	/** Registers the app's sounds so MediaPlayer.create(context, R.raw.x) works. */
	static void registerSounds() {
		Context context = RuntimeEnvironment.getApplication();
		// Each sound is keyed by the android.resource URI form used for raw resources.
		for (int sound : new int[]{R.raw.timer321, R.raw.complete})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
					Uri.parse("android.resource://" + context.getPackageName() + "/" + sound)), new ShadowMediaPlayer.MediaInfo());
	}

	static void tick(long ms) {
		// Advances the main looper's clock by ms and runs every task due by then; tick(0) runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static DayLevel dayLevel(int level, int dayNo) {
		// Linear search over the level's rows, comparing dayNo after unboxing; returns null if the
		// day is absent.
		for (DayLevel day : DbQueries.getDayLevels(level))
			if (day.dayNo == dayNo)
				return day;
		return null;
	}

	@Before
	public void setUp() {
		registerSounds();
	}

	DayDetailActivity open(int level, int dayNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDetailActivity.class);
		intent.putExtra("EXTRA_DAY", dayLevel(level, dayNo));
		// open overwrites the controller, so finishRow always acts on the most recently opened
		// screen.
		controller = Robolectric.buildActivity(DayDetailActivity.class, intent).setup();
		tick(0);
		return controller.get();
	}

	static View row(Activity screen, int position) {
		// Idles first so the list's children reflect the adapter's latest data.
		tick(0);
		return ((ListView) screen.findViewById(R.id.listView)).getChildAt(position);
	}

	/** Taps the row's finish button and completes the timer screen it opens with its skip button. */
	void finishRow(int position) {
		DayDetailActivity screen = controller.get();
		row(screen, position).findViewById(R.id.imgComplete).performClick();
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(DayDetailPlankActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code the screen uses when it starts the timer.
		assertEquals(10110, started.requestCode);

		DayDetailPlankActivity timer = Robolectric.buildActivity(DayDetailPlankActivity.class, started.intent).setup().get();
		// Pausing matches a device, where the list screen is paused while the timer is in front.
		controller.pause();
		tick(2000); // past the skip button's 1.3 s guard
		timer.findViewById(R.id.skip).performClick();
		// re-arms ButterKnife's click debounce, which a task on the main looper clears
		tick(0);
		// The result is delivered while the screen is still paused, and resume follows, in the
		// order a device uses.
		shadowOf(screen).receiveResult(started.intent, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
		controller.resume();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(Dialog dialog, int id) {
		return text(dialog.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void finishingEveryExerciseInOrderCompletesTheDay() {
		DayDetailActivity screen = open(1, 1);
		// Day 1 of level 1 holds two exercises.
		assertEquals("DAY 1 OF 30", text(screen, R.id.lblTitle));
		assertEquals(2, ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount());
		assertEquals("20 secs Plank", text(row(screen, 0), R.id.txtName));
		assertEquals("10 secs Side Plank", text(row(screen, 1), R.id.txtName));

		finishRow(0);
		// After the first exercise there is no dialog, and the day's status stays 0.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, dayLevel(1, 1).status);
		finishRow(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Congratulations", text(dialog, R.id.dialogTitle));
		// Both exercise rows are now done, and the day's status flips to 1.
		assertEquals(2, DbQueries.countDoneDays(1, 1));
		assertEquals(1, dayLevel(1, 1).status);

		dialog.findViewById(R.id.dialogBtnClose).performClick();
		// The completion dialog's close button also finishes the screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anExerciseWaitsForTheOnesBeforeIt() {
		DayDetailActivity screen = open(1, 1);
		// Row 1 is tapped before row 0 is done, so no timer starts and an error dialog shows.
		row(screen, 1).findViewById(R.id.imgComplete).performClick();
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Error", text(dialog, R.id.dialogTitle));
		assertEquals("Please fisrt complete all previous exercises!!!", text(dialog, R.id.dialogContent));
		// unlike the completion dialog, this one's button keeps the screen
		dialog.findViewById(R.id.dialogBtnClose).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());

		finishRow(0);
		// performClick returns false, so a done row's button has no click listener.
		assertFalse(row(screen, 0).findViewById(R.id.imgComplete).performClick());
		// a done row bound into a recycled view of an undone row does nothing when tapped
		ListView list = screen.findViewById(R.id.listView);
		View recycled = list.getAdapter().getView(1, null, list);
		// Row 1's undone view rebound to done row 0 loses its listener, so the adapter clears it
		// rather than keeping row 1's.
		assertFalse(list.getAdapter().getView(0, recycled, list).findViewById(R.id.imgComplete).performClick());
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		row(screen, 1).findViewById(R.id.imgComplete).performClick();
		assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void resetClearsThisDayOnwardOnlyAfterConfirming() {
		// Days 1 to 4 of level 1 are fully done, plus one exercise of level 2 day 4.
		for (int dayNo = 1; dayNo <= 4; dayNo++) {
			for (Days day : DbQueries.getDaysByLevelAndDay(1, dayNo))
				DbQueries.markDayExerciseDone(1, dayNo, day.exId);
			DbQueries.markDayLevelDone(1, dayNo);
		}
		DbQueries.markDayExerciseDone(2, 4, 1);
		DbQueries.markDayLevelDone(2, 4);
		DayDetailActivity screen = open(1, 2);
		screen.findViewById(R.id.imageRight).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Do you want reset this level begin this day?", text(dialog, R.id.dialogTxt));
		dialog.findViewById(R.id.dialogBtnDonotCloseApp).performClick();
		// Declining keeps day 2's two done exercises.
		assertEquals(2, DbQueries.countDoneDays(1, 2));

		screen.findViewById(R.id.imageRight).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
		// Confirming from day 2 clears days 2 to 4 and leaves day 1 done.
		assertEquals(2, DbQueries.countDoneDays(1, 1));
		assertEquals(1, dayLevel(1, 1).status);
		for (int dayNo = 2; dayNo <= 4; dayNo++) {
			assertEquals(0, DbQueries.countDoneDays(1, dayNo));
			assertEquals(0, dayLevel(1, dayNo).status);
		}
		// the other level is untouched
		assertEquals(1, DbQueries.countDoneDays(2, 4));
		assertEquals(1, dayLevel(2, 4).status);
		// the list is reloaded: the first exercise can be done again
		row(screen, 0).findViewById(R.id.imgComplete).performClick();
		assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
	}

	@Test
	public void theDetailButtonOpensTheRowsExerciseAndARestDayShowsNoList() {
		DayDetailActivity screen = open(1, 1);
		// Row 1's detail button opens the Side Plank exercise.
		row(screen, 1).findViewById(R.id.imgView).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExcercisesDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("SIDE PLANK", ((Exercises) next.getSerializableExtra("EXTRA_EXCERCISES")).fullName);

		// Day 3 is a rest day: the list is hidden and the rest layout is shown.
		screen = open(1, 3);
		assertEquals(View.GONE, screen.findViewById(R.id.listView).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.llRestDay).getVisibility());
	}
}
