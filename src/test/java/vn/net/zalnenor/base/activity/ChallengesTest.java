/*
 * Tests the level list screen. Row taps start either a level's grid or a store search, and
 * recycled rows must keep their own image. The purchase broadcast receiver must live only as long
 * as the screen. A dialog shows a bar chart of done days per level. Rows are tapped through
 * tapRow, which builds the row view from the adapter and returns the activity the tap started, or
 * null if none was started.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

	private static Intent tapRow(ChallengesActivity a, int pos) {
		ListView list = a.findViewById(R.id.listView);
		// The row view is built by the adapter and passed as the clicked view, with the position
		// also used as the id.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void levelRowOpensLevelAndFourthRowOpensStore() {
		ChallengesActivity a = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		Intent level = tapRow(a, 1);
		assertEquals(ChallengeLevelActivity.class.getName(), level.getComponent().getClassName());
		// Row 1 starts level 2's grid, so each row's level is its position plus one.
		assertEquals(2, ((ChallengesActivity.Challenge) level.getSerializableExtra("EXTRA_LEVEL")).level);

		// Row 3 is not a level. It opens a market: search for the publisher named by
		// R.string.author.
		Intent store = tapRow(a, 3);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:" + a.getString(R.string.author), store.getDataString());
	}

	@Test
	public void recycledRowsKeepTheirOwnLayoutAndImage() {
		ChallengesActivity a = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		ListView list = a.findViewById(R.id.listView);
		ListAdapter adapter = list.getAdapter();
		// Rows 0 and 3 report different view types, so the list recycles a view only between rows
		// of the same type. Row 0's view reused for row 1 must still show row 1's image.
		assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
		View row = adapter.getView(1, adapter.getView(0, null, list), list);
		ImageView image = row.findViewById(R.id.llMain);
		assertEquals(R.drawable.challenge_2, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void leavingTheScreenUnregistersTheStoreReceiver() {
		ActivityController<ChallengesActivity> controller = Robolectric.buildActivity(ChallengesActivity.class).setup();
		// Idles so any registration queued during setup has run before receivers are counted.
		shadowOf(Looper.getMainLooper()).idle();
		Intent updated = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Exactly one receiver matches PURCHASES_UPDATED while the screen lives, and none after
		// destroy.
		assertEquals(1, app.getReceiversForIntent(updated).size());
		controller.pause().stop().destroy();
		assertEquals(0, app.getReceiversForIntent(updated).size());
	}

	@Test
	public void chartShowsDoneDaysPerLevel() {
		// Level 1 gets one done day, level 2 gets five and level 3 none, which gives bars of 1, 5
		// and 0.
		DbQueries.markDayLevelDone(1, 1);
		for (int d = 1; d <= 5; d++)
			DbQueries.markDayLevelDone(2, d);
		ChallengesActivity a = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
		a.findViewById(R.id.imageRight).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		BarData data = ((BarChart) ShadowDialog.getLatestDialog().findViewById(R.id.chart1)).getData();
		List<BarEntry> bars = data.getDataSetByIndex(0).getYVals();
		assertEquals(3, bars.size());
		float[] expected = {1, 5, 0};
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i], bars.get(i).getVal(), 0);
			// Each bar's x label is its level number, "1" to "3".
			assertEquals(String.valueOf(i + 1), data.getXVals().get(bars.get(i).getXIndex()));
		}
		// Bar labels: none for 0, singular for 1.
		String[] labels = {"1 day", "5 days", ""};
		for (int i = 0; i < 3; i++)
			assertEquals(labels[i], data.getValueFormatter().getFormattedValue(bars.get(i).getVal(), bars.get(i), 0, null));
	}
}
