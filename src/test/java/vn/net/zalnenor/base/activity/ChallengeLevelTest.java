/*
 * Exercises the 30-day grid of challenge level 1. Each test seeds done days in the database, then
 * builds the activity through open, which idles the main looper so queued layout work has run
 * before cells are read. The tests check the progress text and seek bar, and taps on rest, locked
 * and reachable days. They also cover the reset dialog, the start-date picker, sharing and the
 * list of all thirty days. Dialogs are read through ShadowDialog.getLatestDialog, so each check
 * sees the most recently shown one.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.StartDays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChallengeLevelTest {

	/**
	 * Marks days 1..doneDays of level 1 done, so open(3) leaves days 1 to 3 done and day 4 as the
	 * next one in line; open(0) marks nothing.
	 */
	private static ChallengeLevelActivity open(int doneDays) {
		for (int d = 1; d <= doneDays; d++)
			DbQueries.markDayLevelDone(1, d);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChallengeLevelActivity.class)
				.putExtra("EXTRA_LEVEL", new ChallengesActivity.Challenge(1, R.drawable.challenge_1, ""));
		ChallengeLevelActivity a = Robolectric.buildActivity(ChallengeLevelActivity.class, intent).setup().get();
		idle();
		return a;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View cell(ChallengeLevelActivity a, int pos) {
		GridView grid = a.findViewById(R.id.gridView);
		// getChildAt returns null when no child view exists at pos.
		return grid.getChildAt(pos);
	}

	private static void tap(ChallengeLevelActivity a, int pos) {
		GridView grid = a.findViewById(R.id.gridView);
		// The position is passed as both the item position and its id.
		grid.performItemClick(cell(a, pos), pos, pos);
		idle();
	}

	// The three icons drop taps until the main looper has run after the previous one.
	private static void click(ChallengeLevelActivity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static String text(ChallengeLevelActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void gridAndProgressShowDoneDays() {
		ChallengeLevelActivity a = open(3);
		assertEquals(30, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());
		// Day 3 is one of the rest days (3, 6, 19 and 26, as the last test lists), and its cell
		// shows the rest icon; day 4's cell does not.
		assertEquals(View.VISIBLE, cell(a, 2).findViewById(R.id.imgRestDay).getVisibility());
		assertEquals(View.INVISIBLE, cell(a, 3).findViewById(R.id.imgRestDay).getVisibility());
		// 3 done days out of 30 is 10.0%, with 27 left; the seek bar holds the raw count.
		assertEquals("Progress 10.0% | 27 days left", text(a, R.id.txtProgress));
		assertEquals(3, ((SeekBar) a.findViewById(R.id.seekBar)).getProgress());
	}

	@Test
	public void reachableRestDayCompletesOnTap() {
		// The complete sound is registered with a 1000 ms duration so MediaPlayer can load it. The
		// create listener captures the player's shadow so its source and state can be checked
		// afterwards.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.complete),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
		ChallengeLevelActivity a = open(2);
		// With days 1 and 2 done, day 3 is a rest day next in line. Tapping it marks it done
		// directly and starts no activity.
		tap(a, 2);
		assertEquals(3, DbQueries.countDoneDayLevels(1));
		assertEquals("Progress 10.0% | 27 days left", text(a, R.id.txtProgress));
		assertEquals(R.raw.complete, player[0].getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
		// Besides the sound, the tap shows this toast.
		assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void lockedDaysShowErrorListingExercises() {
		ChallengeLevelActivity a = open(0);
		// Position 9 is day 10, which is locked when nothing is done. Instead of opening, it shows
		// an error dialog that lists that day's exercises.
		tap(a, 9);
		assertEquals("Error", dialogText(R.id.dialogTitle));
		String body = dialogText(R.id.dialogContent);
		assertTrue(body, body.contains("------ Day 10 ------\n \n 1 min 5 secs Plank \n 32 secs Side Plank"));
		tap(a, 18);
		// Position 18 is day 19, a rest day, which the same dialog lists under a REST heading.
		assertTrue(dialogText(R.id.dialogContent).contains("------ Day 19: REST ------"));
		assertEquals(0, DbQueries.countDoneDayLevels(1));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void reachableDayOpensDetail() {
		ChallengeLevelActivity a = open(3);
		// Position 3 is day 4, the next day after three done ones, so it opens the detail screen
		// with that DayLevel.
		tap(a, 3);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DayDetailActivity.class.getName(), next.getComponent().getClassName());
		DayLevel day = (DayLevel) next.getSerializableExtra("EXTRA_DAY");
		assertEquals(1, day.level);
		assertEquals(4, day.dayNo.intValue());
	}

	@Test
	public void resetLevelAfterConfirm() {
		// Both levels get a done exercise and a start date, so the test can check that reset
		// touches only level 1.
		for (int level = 1; level <= 2; level++) {
			DbQueries.markDayExerciseDone(level, 1, 1);
			StartDays start = DbQueries.getStartDayById(level);
			start.year = 2024;
			start.month = 1;
			start.day = 20;
			start.save();
		}
		DbQueries.markDayLevelDone(2, 1);
		ChallengeLevelActivity a = open(4);
		a.findViewById(R.id.imageRight).performClick();
		// Declining the dialog leaves all four done days in place.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnDonotCloseApp).performClick();
		assertEquals(4, DbQueries.countDoneDayLevels(1));

		a.findViewById(R.id.imageRight).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("Do you want reset this level?", dialogText(R.id.dialogTxt));
		// Confirming clears level 1's done days, its done exercises and its start date, then
		// refreshes the progress views.
		confirm.findViewById(R.id.dialogBtnCloseApp).performClick();
		idle();
		assertEquals(0, DbQueries.countDoneDayLevels(1));
		assertEquals(0, DbQueries.countDoneDays(1, 1));
		StartDays first = DbQueries.getStartDayById(1);
		// All three date fields are zeroed, so their sum is 0.
		assertEquals(0, first.year + first.month + first.day);
		assertEquals("Progress 0.0% | 30 days left", text(a, R.id.txtProgress));
		assertEquals(0, ((SeekBar) a.findViewById(R.id.seekBar)).getProgress());
		assertTrue(!confirm.isShowing());
		// the other level is untouched
		assertEquals(1, DbQueries.countDoneDayLevels(2));
		assertEquals(1, DbQueries.countDoneDays(2, 1));
		assertEquals(2024, DbQueries.getStartDayById(2).year);
	}

	@Test
	public void chosenStartDateIsStoredAndShownInTheGrid() {
		ChallengeLevelActivity a = open(0);
		assertEquals(View.INVISIBLE, cell(a, 0).findViewById(R.id.txtDay).getVisibility());
		click(a, R.id.imageSchedule);
		// The picker below gets month 1, which DatePicker treats as February, and StartDays stores
		// that same zero-based 1.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2024, 1, 20);
		dialog.findViewById(R.id.dialogBtnChoose).performClick();
		idle();

		StartDays start = DbQueries.getStartDayById(1);
		assertEquals(2024, start.year);
		assertEquals(1, start.month);
		assertEquals(20, start.day);
		// 2024-02-20 onwards: leap day at position 9, then March 1 shown with its month.
		String[] expected = {"20", "29", "1/3", "2", "20"};
		// Position 29 is 29 days after February 20, which is March 20; only the first day of a new
		// month carries its month number.
		int[] positions = {0, 9, 10, 11, 29};
		for (int i = 0; i < positions.length; i++) {
			TextView day = cell(a, positions[i]).findViewById(R.id.txtDay);
			assertEquals(View.VISIBLE, day.getVisibility());
			assertEquals(expected[i], day.getText().toString());
		}
	}

	@Test
	public void shareOpensChooserWithInvitation() {
		ChallengeLevelActivity a = open(0);
		click(a, R.id.imgShare);
		Intent chooser = shadowOf(a).getNextStartedActivity();
		// Sharing wraps an ACTION_SEND intent carrying the content_share string inside a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(a.getString(R.string.content_share), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void all30DaysListsDaysInOrderWithRestDays() {
		ChallengeLevelActivity a = open(0);
		click(a, R.id.imageAll30days);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(All30daysActivity.class.getName(), next.getComponent().getClassName());
		All30daysActivity all = Robolectric.buildActivity(All30daysActivity.class, next).setup().get();

		ListView list = all.findViewById(R.id.listView);
		assertEquals(30, list.getAdapter().getCount());
		for (int i = 0; i < 30; i++) {
			View row = list.getAdapter().getView(i, null, list);
			int day = i + 1;
			assertEquals("DAY " + day, ((TextView) row.findViewById(R.id.txtDays)).getText().toString());
			String content = ((TextView) row.findViewById(R.id.txtContent)).getText().toString();
			// Rest rows read "REST DAY"; every other row lists a Plank line and then a Side Plank
			// line.
			if (day == 3 || day == 6 || day == 19 || day == 26)
				assertEquals("REST DAY", content);
			else
				assertTrue(content, content.matches(".* Plank \n .* Side Plank"));
		}
		// Day 10 is checked word for word against the text the locked-day dialog showed.
		assertEquals("1 min 5 secs Plank \n 32 secs Side Plank",
				((TextView) list.getAdapter().getView(9, null, list).findViewById(R.id.txtContent)).getText().toString());
	}
}
