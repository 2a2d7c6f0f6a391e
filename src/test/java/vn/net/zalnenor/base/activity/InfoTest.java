/*
 * Drives the info screen under Robolectric and checks three things in one pass: the bundled HTML
 * page loaded into its WebView, how its WebViewClient routes links, and that the right-hand header
 * image scrolls the page back to the top.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void showsThePageOpensAppLinksInTheStoreAndScrollsToTop() {
		InforActivity info = Robolectric.buildActivity(InforActivity.class).setup().get();
		WebView web = info.findViewById(R.id.webView);
		assertEquals("file:///android_asset/MoreApps/info.html", shadowOf(web).getLastLoadedUrl());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// A link whose host names an app is intercepted (returns true) and becomes a store VIEW
		// intent built from that host; an ordinary web address returns false, is left to the
		// WebView and starts nothing.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://app30dayab/"));
		Intent store = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.android.app30dayab", store.getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "https://www.example.com/"));
		assertNull(shadowOf(info).getNextStartedActivity());

		web.scrollTo(0, 1200);
		assertEquals(1200, web.getScrollY());
		info.findViewById(R.id.imageRight).performClick();
		// The scroll back completes only after main-looper time passes, so the looper is advanced
		// 400 ms before checking.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, web.getScrollY());
	}
}
