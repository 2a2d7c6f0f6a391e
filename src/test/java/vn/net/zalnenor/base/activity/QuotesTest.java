/*
 * Checks the quotes screen against the ActiveAndroid quotes table: the quote shows in curly quotes
 * with its tags, a refresh button or a horizontal fling loads another, a long quote scrolls
 * without loading, and the share buttons pass the plain text on. The next quote is picked at
 * random, so tests rewrite every row to one text to make the next pick known. Refresh taps close
 * together are ignored, so the main looper is advanced a second between accepted taps.
 */
package vn.net.zalnenor.base.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vn.net.zalnenor.base.dbmanager.model.Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	private static String shown(QuotesActivity activity) {
		return ((TextView) activity.findViewById(R.id.txtContent)).getText().toString();
	}

	/** Gives every quote row the same text, so the next random pick is known. */
	private static void setAllQuotes(String content) {
		// The content is spliced into the SQL literal as is, so the text must contain no single
		// quote.
		new Update(Quotes.class).set("content = '" + content + "'").execute();
	}

	private static void swipe(View view, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		// Down and up 100 ms apart, offset by dx and dy, give a fling speed of ten times the
		// offset per second.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
	}

	@Test
	public void showsASeedQuoteAndLoadsAnotherOnRefreshOrHorizontalSwipe() {
		QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
		String text = shown(quotes);
		// The display wraps the stored content in U+201C and U+201D, so stripping one character at
		// each end recovers the row's content for the lookup.
		assertEquals('\u201C', text.charAt(0));
		assertEquals('\u201D', text.charAt(text.length() - 1));
		Quotes seed = new Select().from(Quotes.class).where("content = ?", text.substring(1, text.length() - 1))
				.executeSingle();
		assertNotNull(seed);
		assertEquals(seed.tags, ((TextView) quotes.findViewById(R.id.txtTag)).getText().toString());

		View refresh = quotes.findViewById(R.id.imageRight);
		// Waiting one second first makes the next refresh tap count.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		setAllQuotes("First");
		refresh.performClick();
		assertEquals("\u201CFirst\u201D", shown(quotes));
		setAllQuotes("Second");
		refresh.performClick();
		// A second tap with no time passed is ignored, so "First" stays even though every row now
		// says "Second"; after another second the tap loads it.
		assertEquals("\u201CFirst\u201D", shown(quotes));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		refresh.performClick();
		assertEquals("\u201CSecond\u201D", shown(quotes));

		View layout = quotes.findViewById(R.id.layoutQuotes);
		// The offset is the minimum fling velocity plus 10 pixels, and over 100 ms the speed is
		// ten times that, well above the minimum.
		int far = ViewConfiguration.getMinimumFlingVelocity() + 10;
		setAllQuotes("Third");
		swipe(layout, 0, -far);
		// A vertical fling loads nothing; only the mostly horizontal one, -far across by 5 down,
		// loads the next quote.
		assertEquals("\u201CSecond\u201D", shown(quotes));
		swipe(layout, -far, 5);
		assertEquals("\u201CThird\u201D", shown(quotes));
	}

	@Test
	public void aLongQuoteScrollsWithoutLoadingAnother() {
		// Sixty repeated lines make the quote taller than the scroll view.
		setAllQuotes(new String(new char[60]).replace("\0", "Hold on.\n"));
		QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
		String text = shown(quotes);
		// Rows change after the long quote is shown, so any unwanted load would show "Other".
		setAllQuotes("Other");
		ScrollView scroll = quotes.findViewById(R.id.scrollViewMain);
		long t = SystemClock.uptimeMillis();
		// An upward drag in ten 20-pixel steps, 200 px in all, must scroll the ScrollView and
		// leave the quote unchanged.
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
		for (int i = 1; i <= 10; i++)
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 300 - 20 * i, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100, 100, 0));
		assertTrue(scroll.getScrollY() > 0);
		assertEquals(text, shown(quotes));
	}

	@Test
	public void shareButtonsAndCopy() {
		QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
		setAllQuotes("Keep going & smile");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Refreshing after a one-second wait makes the shared text known, and the ampersand checks
		// that it reaches every target unchanged.
		quotes.findViewById(R.id.imageRight).performClick();
		String quote = "Keep going & smile";

		quotes.findViewById(R.id.btnMail).performClick();
		// Mail goes through a chooser, so the SENDTO intent is unwrapped; the other buttons start
		// their intents directly.
		Intent mail = shadowOf(quotes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals(quote, mail.getStringExtra(Intent.EXTRA_TEXT));

		quotes.findViewById(R.id.btnFacebook).performClick();
		Intent facebook = shadowOf(quotes).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, facebook.getAction());
		// This share is an ACTION_SEND aimed at one package.
		assertEquals("com.facebook.katana", facebook.getPackage());
		assertEquals(quote, facebook.getStringExtra(Intent.EXTRA_TEXT));

		quotes.findViewById(R.id.btnTwiter).performClick();
		Uri tweet = shadowOf(quotes).getNextStartedActivity().getData();
		// Clearing the query leaves the tweet address alone, and the quote travels as its text
		// parameter.
		assertEquals("https://twitter.com/intent/tweet", tweet.buildUpon().clearQuery().build().toString());
		assertEquals(quote, tweet.getQueryParameter("text"));

		quotes.findViewById(R.id.btnSms).performClick();
		Intent sms = shadowOf(quotes).getNextStartedActivity();
		assertEquals("smsto:", sms.getDataString());
		assertEquals(quote, sms.getStringExtra("sms_body"));

		quotes.findViewById(R.id.btnCopy).performClick();
		// Copy puts the bare quote, without the curly marks, on the clipboard and confirms with a
		// "Copied" toast.
		ClipboardManager clipboard = (ClipboardManager) quotes.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", ShadowToast.getTextOfLatestToast());
	}
}
