/*
 * Exercises the numeric keypad screen by clicking its buttons and reading the value label: decimal
 * entry, deletion, per-field maximums, the display of a stored zero and the result OK sends back.
 * Each test opens a fresh activity with a DATE extra plus one field extra, FAT or WEIGHT, whose
 * value is the stored reading.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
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
public class KeyPadTest {

	private static KeyPadActivity open(String extra) {
		// A stored reading of -1.0 is the default for tests that begin with no prior value.
		return open(extra, "-1.0");
	}

	private static KeyPadActivity open(String extra, String value) {
		Intent intent = new Intent().putExtra("DATE", "2024/01/05").putExtra(extra, value);
		return Robolectric.buildActivity(KeyPadActivity.class, intent).setup().get();
	}

	/** Presses the keys and returns what the keypad shows. */
	private static String press(KeyPadActivity pad, int... keys) {
		// Keys from earlier calls on the same activity stay in effect, so successive asserts trace
		// one growing input.
		for (int key : keys)
			pad.findViewById(key).performClick();
		return ((TextView) pad.findViewById(R.id.lblValue)).getText().toString();
	}

	@Test
	public void dotDecimalsAndDelete() {
		KeyPadActivity pad = open("FAT");
		assertEquals("0.", press(pad, R.id.buttonDot));
		assertEquals("0.", press(pad, R.id.buttonDot));
		// The second dot is ignored and only two decimals are kept, so the third 5 leaves "0.55".
		assertEquals("0.55", press(pad, R.id.button5, R.id.button5, R.id.button5));
		assertEquals("0.5", press(pad, R.id.buttonDeleteBack));
		assertEquals("0.5", press(pad, R.id.buttonDot));
		// Deletes remove one character at a time, "0.5" to "0." to "0" to empty, and the fourth
		// press on an empty label leaves it empty.
		assertEquals("", press(pad, R.id.buttonDeleteBack, R.id.buttonDeleteBack, R.id.buttonDeleteBack,
				R.id.buttonDeleteBack));
	}

	@Test
	public void noLeadingZeroAndMaximums() {
		KeyPadActivity fat = open("FAT");
		assertEquals("5", press(fat, R.id.button0, R.id.button5));
		press(fat, R.id.buttonDeleteBack);
		// FAT stops at 100: the 5 after "100" is dropped, and a dot is accepted afterwards but the
		// digit after it is not.
		assertEquals("100", press(fat, R.id.button1, R.id.button0, R.id.button0, R.id.button5));
		assertEquals("100.", press(fat, R.id.buttonDot, R.id.button1));

		// WEIGHT accepts 29999.99 here, while a fifth 0 after "3000" is refused.
		assertEquals("29999.99", press(open("WEIGHT"), R.id.button2, R.id.button9, R.id.button9, R.id.button9,
				R.id.button9, R.id.buttonDot, R.id.button9, R.id.button9));
		assertEquals("3000", press(open("WEIGHT"), R.id.button3, R.id.button0, R.id.button0, R.id.button0,
				R.id.button0));
		// a stored zero shows blank, and a key then starts a whole number
		KeyPadActivity zero = open("FAT", "0.0");
		assertEquals(" ", press(zero));
		assertEquals("5", press(zero, R.id.button5));
	}

	@Test
	public void okReturnsTheInputOrZero() {
		KeyPadActivity empty = open("FAT");
		// OK with nothing typed finishes with RESULT_OK and a return_value of 0.0; the -1 default
		// in getDoubleExtra shows the extra is present.
		press(empty, R.id.buttonOk);
		assertTrue(empty.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
		assertEquals(0.0, shadowOf(empty).getResultIntent().getDoubleExtra("return_value", -1), 0);

		KeyPadActivity typed = open("WEIGHT");
		press(typed, R.id.button1, R.id.button2, R.id.buttonDot, R.id.button7, R.id.buttonOk);
		assertEquals(12.7, shadowOf(typed).getResultIntent().getDoubleExtra("return_value", -1), 0);
	}
}
