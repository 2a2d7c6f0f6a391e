/*
 * Covers the launch path and the challenges list: the splash waits two seconds and then opens
 * ChallengesActivity, backing out of the splash cancels that, the tooltip counter stops at two,
 * and the touch counter on the application triggers an interstitial request. AppPrefs and the
 * MyApplication instance carry state between activities within one test.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashHandsOnToChallengesAfterTwoSecondsWithoutTheNativeLibrary() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The native library is missing here: the stored code stays empty and the app goes on.
		assertNull(AppPrefs.getInstance(splash).getCode());

		assertNull(shadowOf(splash).getNextStartedActivity());
		// Before two seconds of looper time nothing has started; after them one intent to the
		// challenges screen appears and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ChallengesActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The intent the splash produced is reused to build the next screen, so any extras it
		// carries reach ChallengesActivity as they would in the app.
		ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class, next).setup().get();
		assertEquals("30 DAY PLANK", ((TextView) challenges.findViewById(R.id.lblTitle)).getText().toString());
		assertEquals(4, ((ListView) challenges.findViewById(R.id.listView)).getAdapter().getCount());
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		SplashActivity splash = controller.get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Destroying the splash after back must drop the pending two-second handoff; idling
		// afterwards proves there is no late start.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void tooltipIsShownOnTheFirstTwoVisitsOnly() {
		ChallengesActivity activity = null;
		// The tooltip count is kept in AppPrefs under the class name; it rises on the first two
		// visits and stays at 2 on the third.
		for (int visit = 1; visit <= 3; visit++)
			activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		assertEquals(2, AppPrefs.getInstance(activity).getShowCount("ChallengesActivity"));
	}

	@Test
	public void theTouchAfterFortyFiveAsksForAnInterstitialOnlyWhenNotPurchased() {
		ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		MyApplication app = (MyApplication) activity.getApplication();
		// Forty-five interactions pass without a toast, and the forty-sixth produces an
		// "Advertisement" toast.
		for (int i = 0; i < 45; i++)
			activity.onUserInteraction();
		assertNull(ShadowToast.getLatestToast());
		activity.onUserInteraction();
		assertEquals("Advertisement", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Resetting touchCount to 45 puts the next touch at the trigger point again; once
		// purchased, no toast appears, yet the counter still moves off 45.
		app.touchCount = 45;
		AppPrefs.getInstance(activity).setPurchased();
		activity.onUserInteraction();
		assertNull(ShadowToast.getLatestToast());
		assertFalse(app.touchCount == 45);
	}
}
