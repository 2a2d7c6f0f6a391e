/*
 * Checks the "more" menu list: each row position maps to a screen, an intent, a dialog or nothing,
 * and the remove-ads row is hidden after purchase. Rows are tapped through the ListView's
 * item-click path, and results are read from Robolectric's record of started activities and shown
 * dialogs.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.utility.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	private static Intent tap(MoreActivity more, int position) {
		ListView list = more.findViewById(R.id.listView);
		// A row view from the adapter is passed so the listener receives a real child view; the
		// position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Idling runs any work the listener posted to the main looper before the started intent is
		// read; a tap that starts nothing yields null.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(more).getNextStartedActivity();
	}

	// the intent a chooser offers
	private static Intent offered(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void eachItemOpensItsScreenOrIntent() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The first idle flushes work posted during setup, so it does not mix with the first tap.
		shadowOf(Looper.getMainLooper()).idle();
		Class<?>[] screens = {FoodsActivity.class, CanNangActivity.class, YourPhotosActivity.class, BMIActivity.class,
				QuotesActivity.class, NhipSinhHocActivity.class, GiaithichQuangcaoActivity.class};
		// Rows 1 to 7 each open an activity, in the order of the screens array.
		for (int p = 1; p <= 7; p++)
			assertEquals(screens[p - 1].getName(), tap(more, p).getComponent().getClassName());

		// Rows 0 and 8 start nothing and show no new dialog, which comparing against the latest
		// dialog from before the taps proves.
		Dialog before = ShadowDialog.getLatestDialog();
		assertNull(tap(more, 0));
		assertNull(tap(more, 8));
		assertSame(before, ShadowDialog.getLatestDialog());

		// Row 9 shows the remove-ads purchase dialog instead of starting an activity.
		assertNull(tap(more, 9));
		Dialog removeAds = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to buy FULL VERSION to remove advertising, popup and get the full functions?",
				((TextView) removeAds.findViewById(R.id.dialogExplain)).getText().toString());

		// Rows 10 and 12 go through a chooser, so the real intent is unwrapped from EXTRA_INTENT;
		// rows 11 and 13 start VIEW intents directly.
		Intent mail = offered(tap(more, 10));
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + more.getString(R.string.mail), mail.getDataString());
		assertEquals("[Android] [" + more.getString(R.string.app_name) + "] - Suggestion",
				mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent rate = tap(more, 11);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + more.getPackageName(), rate.getDataString());

		Intent share = offered(tap(more, 12));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(more.getString(R.string.content_share), share.getStringExtra(Intent.EXTRA_TEXT));

		Intent about = tap(more, 13);
		assertEquals(Intent.ACTION_VIEW, about.getAction());
		assertEquals(more.getString(R.string.url_home), about.getDataString());
	}

	@Test
	public void removeAdsRowIsHiddenOncePurchased() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The purchase flag is read when the activity is built, so a second activity is created
		// after setting it.
		AppPrefs.getInstance(more).setPurchased();
		more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = more.findViewById(R.id.listView);
		// Row 9 stays in the adapter with its content GONE, so later rows such as 10 keep their
		// positions.
		assertEquals(View.GONE, list.getAdapter().getView(9, null, list).findViewById(R.id.llItemMore).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(10, null, list).findViewById(R.id.llItemMore).getVisibility());
	}
}
