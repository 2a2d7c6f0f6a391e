/*
 * Tests the tab bar shared by the five main screens. TABS and BUTTONS are parallel arrays: index i
 * gives a screen class and the button that opens it. open builds a screen, tick advances the main
 * looper's clock, and assertOpened checks the next started activity and that the source is
 * finishing. Tab taps are dropped within a second of the last accepted one on any screen, so the
 * tests tick 1000 ms before tapping.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
	/**
	 * The order must match BUTTONS, since both arrays are indexed by the same tab number.
	 */
	static final Class<?>[] TABS = {ChallengesActivity.class, ExcercisesActivity.class, AlarmActivity.class,
			InforActivity.class, MoreActivity.class};
	static final int[] BUTTONS = {R.id.btnChallenges, R.id.btnExcercises, R.id.btnAlarm, R.id.btnInfor, R.id.btnMore};

	static Activity open(int tab) {
		// asSubclass turns the wildcard class into the Activity subclass type that buildActivity
		// requires.
		return Robolectric.buildActivity(TABS[tab].asSubclass(Activity.class)).setup().get();
	}

	static void tick(long ms) {
		// Runs tasks due within ms and advances the looper's clock, which is the clock the
		// one-second tap window is measured against.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void assertOpened(Activity from, int to) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(TABS[to].getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	@Test
	public void eachTabButtonOpensItsScreenAndFinishesTheCurrentOne() {
		for (int from = 0; from < TABS.length; from++) {
			for (int to = 0; to < TABS.length; to++) {
				Activity screen = open(from);
				// Each accepted tap in an earlier iteration stamps the shared time, so without
				// this wait the next iteration's tap would be dropped.
				tick(1000);
				screen.findViewById(BUTTONS[to]).performClick();
				if (from == to) {
					// the current tab's own button does nothing
					assertNull(shadowOf(screen).getNextStartedActivity());
					assertFalse(screen.isFinishing());
				} else {
					assertOpened(screen, to);
				}
			}
		}
	}

	@Test
	public void backOnATabScreenClosesOnlyAfterConfirming() {
		for (int tab = 0; tab < TABS.length; tab++) {
			Activity screen = open(tab);
			screen.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Back does not finish at once; it first shows this confirmation dialog.
			assertEquals("Do you want to close the app?", ((TextView) dialog.findViewById(R.id.dialogTxt)).getText().toString());
			dialog.findViewById(R.id.dialogBtnDonotCloseApp).performClick();
			// Declining dismisses the dialog and leaves the screen running; only the close button
			// finishes it.
			assertFalse(dialog.isShowing());
			assertFalse(screen.isFinishing());

			screen.onBackPressed();
			ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnCloseApp).performClick();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void aTabTapWithinASecondOfTheLastOneOnAnyScreenIsDropped() {
		for (int tab = 0; tab < TABS.length; tab++) {
			// For tab 4 this gives to = 0 and a tap on button (4 + 2) % 5 = 1 from screen 0. The
			// tapped button is never the other screen's own, so that tap is accepted and stamps
			// the time.
			int to = (tab + 1) % TABS.length;
			Activity other = open(to);
			Activity screen = open(tab);
			tick(1000);
			// an accepted tap on another screen stamps the shared time
			other.findViewById(BUTTONS[(tab + 2) % TABS.length]).performClick();
			assertOpened(other, (tab + 2) % TABS.length);
			// 999 ms after the stamp the tap is dropped; one more millisecond reaches the full
			// second, and the same tap is accepted.
			tick(999);
			screen.findViewById(BUTTONS[to]).performClick();
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertFalse(screen.isFinishing());
			tick(1);
			screen.findViewById(BUTTONS[to]).performClick();
			assertOpened(screen, to);
		}
	}
}
