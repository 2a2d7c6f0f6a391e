/*
 * Tests the remove-ads dialog of MoreActivity. Each test opens the screen, taps a list row to
 * raise the dialog and presses purchase or restore. It then idles the main looper so the billing
 * reply is handled before it checks the newest dialog's text and the purchased flag in AppPrefs.
 * Owned items in InAppBillingService are static state shared by all tests: recordOwnedItem seeds
 * them and clearStore empties them after each test.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.vacify.android.app30dayplank.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.utility.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

	@After
	public void clearStore() {
		// Runs after every test; without it an item recorded by one test would still be owned in
		// the next, and restore would succeed there too.
		InAppBillingService.clearOwnedItems();
	}

	private static MoreActivity openMore() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Runs the work that setup posted to the main looper, so the list and its listener are
		// ready before a helper taps them.
		shadowOf(Looper.getMainLooper()).idle();
		return more;
	}

	private static void tapInRemoveAdsDialog(MoreActivity more, int button) {
		ListView list = (ListView) more.findViewById(R.id.listView);
		// The helper relies on position 9 (id 9) of the list being the row that opens the
		// remove-ads dialog; if the list's order changes, this index must change with it.
		list.performItemClick(null, 9, 9);
		// The button is looked up in the newest dialog, which is the one the row tap has just
		// opened.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	private static String latestDialogText() {
		// Result messages come in a later dialog, so reading the latest one gives the reply rather
		// than the remove-ads dialog itself.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString();
	}

	@Test
	public void purchaseIsAnsweredUnpaidAndUnlocksNothing() {
		MoreActivity more = openMore();
		tapInRemoveAdsDialog(more, R.id.dialogBtnPurchase);
		// The billing reply is delivered through the main looper, so the assertions would see the
		// old state without this idle.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(latestDialogText().startsWith("Purchase fail."));
		assertFalse(AppPrefs.getInstance(more).isPurchased());
	}

	@Test
	public void restoreWithNothingOwnedUnlocksNothingAndASecondRequestIsRefused() {
		MoreActivity more = openMore();
		tapInRemoveAdsDialog(more, R.id.dialogBtnRestorePurchase);
		// The first query has not answered yet, so a second one is refused.
		tapInRemoveAdsDialog(more, R.id.dialogBtnRestorePurchase);
		// No idle has run between the two taps, so the first query is still pending when the
		// second arrives.
		assertEquals("Error querying inventory. Another async operation in progress.", latestDialogText());

		shadowOf(Looper.getMainLooper()).idle();
		// Once the pending query answers with nothing owned, the flag stays false.
		assertFalse(AppPrefs.getInstance(more).isPurchased());
	}

	@Test
	public void restoringAnOwnedItemMarksThePurchaseAndStopsTheAds() {
		MoreActivity more = openMore();
		assertEquals(View.VISIBLE, more.findViewById(R.id.layad).getVisibility());
		// Seeds an owned item under the app's own item_id string, with the play_load string as its
		// payload.
		InAppBillingService.recordOwnedItem(more.getString(R.string.item_id), more.getString(R.string.play_load));

		tapInRemoveAdsDialog(more, R.id.dialogBtnRestorePurchase);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(AppPrefs.getInstance(more).isPurchased());
		assertEquals("Restore the purchase info successfully", latestDialogText());
		// A screen built after the restore reads the stored flag, so its ad area is gone and no ad
		// view has been added to layadDisplay.
		ChallengesActivity challenges = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, challenges.findViewById(R.id.layad).getVisibility());
		assertEquals(0, ((LinearLayout) challenges.findViewById(R.id.layadDisplay)).getChildCount());
	}

	@Test
	public void aPurchasesUpdatedBroadcastRestoresTheOwnedItem() {
		MoreActivity more = openMore();
		InAppBillingService.recordOwnedItem(more.getString(R.string.item_id), more.getString(R.string.play_load));

		// No dialog is opened here: the broadcast alone starts the restore, and the idle lets the
		// receiver and the billing reply run.
		more.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(AppPrefs.getInstance(more).isPurchased());
	}
}
