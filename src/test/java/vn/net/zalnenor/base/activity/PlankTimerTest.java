/*
 * Runs the plank countdown screen for the first exercise of level 1, day 1: the count text, pause
 * and resume by button and by leaving the screen, skip, reaching zero, and cancel. The countdown
 * runs in real time, so the tests sleep and idle the main looper, while tick from DayDetailTest
 * moves past the 1.3 s click window and the 1 s wait before finishing. Exercise and day status are
 * re-read from the database after each action.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Days;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static vn.net.zalnenor.base.activity.DayDetailTest.dayLevel;
import static vn.net.zalnenor.base.activity.DayDetailTest.tick;

/** The countdown runs on a java.util.Timer thread: these tests wait in real time and idle the main looper. */
@RunWith(RobolectricTestRunner.class)
public class PlankTimerTest {
	ActivityController<DayDetailPlankActivity> controller;
	DayDetailPlankActivity screen;
	TextView count;

	@Before
	public void setUp() {
		// Sound registration is shared with DayDetailTest and runs before each screen is built.
		DayDetailTest.registerSounds();
	}

	@After
	public void tearDown() {
		// leaving the screen stops its timer thread; idling re-arms ButterKnife's click debounce
		controller.pause();
		tick(0);
	}

	static Days firstExercise() {
		// Each call re-reads the row, so its status reflects the database rather than an earlier
		// object.
		return DbQueries.getDaysByLevelAndDay(1, 1).get(0);
	}

	/**
	 * The Days object travels in EXTRA_DAY, so a test can change fields such as countEx before
	 * opening.
	 */
	void open(Days day) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayDetailPlankActivity.class);
		intent.putExtra("EXTRA_DAY", day);
		controller = Robolectric.buildActivity(DayDetailPlankActivity.class, intent).setup();
		screen = controller.get();
		count = screen.findViewById(R.id.txtCount);
	}

	/** Idles the main looper until the count shows the text. */
	void waitForCount(String text) throws InterruptedException {
		long start = System.nanoTime();
		while (!text.equals(count.getText().toString())) {
			// Fifteen seconds caps the wait, so a stuck countdown fails instead of hanging.
			if (System.nanoTime() - start > 15_000_000_000L)
				fail("count stuck at " + count.getText());
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Sleeps and then idles once, giving the count after that much real time; used to prove a
	 * paused count does not move.
	 */
	String countAfter(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
		return count.getText().toString();
	}

	@Test
	public void countsDownPausesResumesAndSkips() throws Exception {
		long start = System.nanoTime();
		open(firstExercise());
		assertEquals("20", count.getText().toString());
		assertEquals("20 secs Plank", ((TextView) screen.findViewById(R.id.txtSumary)).getText().toString());
		// a skip within 1.3 s of the last click (none yet; the clock starts near 0) is ignored
		screen.findViewById(R.id.skip).performClick();
		assertEquals(0, firstExercise().status);

		waitForCount("19");
		// The first step from 20 to 19 comes at least 3 seconds after opening, longer than a plain
		// one-second step.
		assertTrue(System.nanoTime() - start >= 3_000_000_000L);
		waitForCount("18");
		// btnStop toggles: the first press pauses, and readings 1.6 s apart must match; the second
		// press resumes, and the next lower number must appear.
		screen.findViewById(R.id.btnStop).performClick();
		String paused = countAfter(100);
		assertEquals(paused, countAfter(1600));
		screen.findViewById(R.id.btnStop).performClick();
		waitForCount(String.valueOf(Integer.parseInt(paused) - 1));
		// leaving the screen pauses the countdown, and one tap goes on with it
		controller.pause().resume();
		paused = countAfter(100);
		assertEquals(paused, countAfter(1100));
		screen.findViewById(R.id.btnStop).performClick();
		waitForCount(String.valueOf(Integer.parseInt(paused) - 1));

		tick(1300);
		// After tick(1300) the skip is accepted: it marks the first exercise done and sets
		// RESULT_OK, while the second exercise and the day stay at status 0.
		screen.findViewById(R.id.skip).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(1, firstExercise().status);
		assertEquals(0, DbQueries.getDaysByLevelAndDay(1, 1).get(1).status);
		// the day waits for its second exercise
		assertEquals(0, dayLevel(1, 1).status);
		assertFalse(screen.isFinishing());
		// Finishing waits for one more second of clock after completion.
		tick(1000);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reachingZeroCompletesTheExercise() throws Exception {
		Days day = firstExercise();
		// countEx sets the count length in seconds, so the count starts at 1 and the test waits
		// only for 0.
		day.countEx = 1; // a one-second exercise keeps the real wait short
		open(day);
		tick(1300);
		waitForCount("0");
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(1, firstExercise().status);
		assertEquals(0, dayLevel(1, 1).status);
		tick(1000);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void cancelLeavesWithoutMarking() {
		open(firstExercise());
		// Cancel finishes with RESULT_CANCELED and marks neither the exercise nor the day.
		screen.findViewById(R.id.btnCancel).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		assertEquals(0, firstExercise().status);
		assertEquals(0, dayLevel(1, 1).status);
	}
}
