/*
 * Tests the exercise catalogue and each exercise's detail pager. The list shows the three seed
 * exercises, and a tap starts the detail screen with the chosen Exercises. On the detail screen,
 * previous, next and video buttons move a three-page ViewPager, and the index label follows the
 * page. The last page opens a video link, and zoom opens a dialog on still pages only. tick and
 * text come from DayDetailTest.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.view.TouchImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.net.zalnenor.base.activity.DayDetailTest.text;
import static vn.net.zalnenor.base.activity.DayDetailTest.tick;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {
	/**
	 * Set by openDetail; tap and tapPage read it.
	 */
	ExcercisesDetailActivity detail;

	@Test
	public void theTabListsTheSeedExercisesAndOpensOne() {
		ExcercisesActivity screen = Robolectric.buildActivity(ExcercisesActivity.class).setup().get();
		assertEquals("PLANK EXERCISES", text(screen, R.id.lblTitle));
		ListView list = screen.findViewById(R.id.listView);
		// Idles so the list's children exist before they are read.
		tick(0);
		assertEquals(3, list.getAdapter().getCount());
		String[] names = {"PLANK", "SIDE PLANK", "REVERSE PLANK"};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], text(list.getChildAt(i), R.id.txtName));

		// Position 2 is REVERSE PLANK, which carries id 3.
		list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExcercisesDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, ((Exercises) next.getSerializableExtra("EXTRA_EXCERCISES")).id);
	}

	void openDetail(int exerciseId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExcercisesDetailActivity.class);
		intent.putExtra("EXTRA_EXCERCISES", DbQueries.getExerciseById(exerciseId));
		detail = Robolectric.buildActivity(ExcercisesDetailActivity.class, intent).setup().get();
		tick(0);
	}

	/**
	 * Taps a button, then checks both the "n/3" label and the pager's current page.
	 */
	void tap(int id, String index, int page) {
		detail.findViewById(id).performClick();
		tick(0);
		assertEquals(index, text(detail, R.id.txtIndex));
		assertEquals(page, ((ViewPager) detail.findViewById(R.id.viewPager)).getCurrentItem());
	}

	boolean tapPage(int page) {
		// Finds a page's fragment by the tag a FragmentPagerAdapter gives it: "android:switcher:"
		// plus the pager id and the position.
		View view = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page).getView();
		// the support library wraps a fragment's view in a frame
		if (view instanceof ViewGroup)
			view = ((ViewGroup) view).getChildAt(0);
		// True only if a click listener ran.
		return view.performClick();
	}

	@Test
	public void thePagerStepsThroughThePagesAndTheLastOneOpensTheVideo() {
		openDetail(2);
		assertEquals("SIDE PLANK", text(detail, R.id.lblTitle));
		assertEquals("1/3", text(detail, R.id.txtIndex));
		// Previous on the first page and next on the last page stay put; the video button jumps
		// straight to the last page.
		tap(R.id.btnPrevious, "1/3", 0);
		tap(R.id.btnNext, "2/3", 1);
		tap(R.id.btnPrevious, "1/3", 0);
		tap(R.id.btnVideo, "3/3", 2);
		tap(R.id.btnNext, "3/3", 2);
		// The middle page has no click handler, so it starts nothing.
		assertFalse(tapPage(1));
		assertNull(shadowOf(detail).getNextStartedActivity());

		// The last page's click opens the exercise's video URL with ACTION_VIEW.
		assertTrue(tapPage(2));
		Intent video = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("https://www.youtube.com/watch?v=sideplank01", video.getDataString());
	}

	@Test
	public void zoomShowsTheImageOnStillPagesOnly() {
		openDetail(1);
		tap(R.id.btnNext, "2/3", 1);
		detail.findViewById(R.id.btnZoom).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.img) instanceof TouchImageView);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnClose).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		tap(R.id.btnNext, "3/3", 2);
		detail.findViewById(R.id.btnZoom).performClick();
		// On the last page zoom shows no new dialog, so the one from page 2 is the only one ever
		// shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
