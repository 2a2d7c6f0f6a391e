/*
 * Walks the three-page guide pager. Each page's title and content must match the English string
 * arrays, and the agree button must be visible only on the last page. Both the agree and close
 * buttons finish the activity.
 */
package vn.net.zalnenor.base.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	private static String text(GiaithichQuangcaoActivity a, int page, int id) {
		// Looks up a page's fragment by its pager tag, so the page must already have been created.
		View v = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void agreeAppearsOnTheLastPageAndCloses() {
		GiaithichQuangcaoActivity guide = Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup().get();
		ViewPager pager = guide.findViewById(R.id.pager);
		Button agree = guide.findViewById(R.id.btnAgree);
		String[] titles = guide.getResources().getStringArray(R.array.giaithich_quangcao_title_en);
		String[] contents = guide.getResources().getStringArray(R.array.giaithich_quangcao_content_en);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("OK, I see", agree.getText().toString());
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page);
			// Idles so the page change and the button's visibility update have run before the
			// checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(titles[page], text(guide, page, R.id.txtTitleGiaithich));
			assertEquals(contents[page], text(guide, page, R.id.txtContentGiaithich));
			assertEquals(page == 2 ? View.VISIBLE : View.INVISIBLE, agree.getVisibility());
		}
		agree.performClick();
		assertTrue(guide.isFinishing());

		// A fresh activity is built because the first one is already finishing.
		guide = Robolectric.buildActivity(GiaithichQuangcaoActivity.class).setup().get();
		guide.findViewById(R.id.btnClose).performClick();
		assertTrue(guide.isFinishing());
	}
}
