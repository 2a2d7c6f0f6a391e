/*
 * Fixes small rules of StringUtils and DayDates: duration wording, rounding, code normalising,
 * one-decimal output under any locale, and date arithmetic, weekday names and strict parsing. The
 * default locale and time zone are changed only inside try/finally, so later tests see the
 * originals.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void durationsAreSingularOrPluralWithMinutes() {
		assertEquals("0 sec", StringUtils.formatDuration(0));
		assertEquals("1 sec", StringUtils.formatDuration(1));
		assertEquals("45 secs", StringUtils.formatDuration(45));
		assertEquals("1 min", StringUtils.formatDuration(60));
		assertEquals("2 mins", StringUtils.formatDuration(120));
		assertEquals("1 min 1 sec", StringUtils.formatDuration(61));
		assertEquals("2 mins 5 secs", StringUtils.formatDuration(125));
	}

	@Test
	public void numbersAndCodes() {
		// As these cases fix it, 2.37 with a limit of 2.3 gives 2.3, while 12.36 with a limit of
		// 99.99 gives 12.4.
		assertEquals(2.3f, StringUtils.roundDownTo(2.37f, 2.3f), 0);
		assertEquals(12.4f, StringUtils.roundDownTo(12.36f, 99.99f), 0);
		assertEquals("ab01", StringUtils.normalizeCode("vacabo1"));
		// Both empty and null input give null rather than an empty code.
		assertNull(StringUtils.normalizeCode(""));
		assertNull(StringUtils.normalizeCode(null));
		Locale locale = Locale.getDefault();
		try {
			// German formatting would write 68,3; the expected dot shows the output does not
			// follow the default locale.
			Locale.setDefault(Locale.GERMANY);
			assertEquals("68.3", StringUtils.formatOneDecimal(68.26f));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void dayArithmeticAndNames() {
		// west of UTC, as the device's zone may be
		TimeZone zone = TimeZone.getDefault();
		// In a zone behind UTC, a date read at local midnight falls on the previous UTC day, so
		// off-by-one date shifts would show here.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
		try {
			dayArithmeticAndNamesHere();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	private void dayArithmeticAndNamesHere() {
		assertEquals("2024/02/01", DayDates.addDaysToDate("2024/01/31", 1));
		assertEquals("2024/01/01", DayDates.addDaysToDate("2023/12/31", 1));
		assertEquals("2024/02/29", DayDates.addDaysToDate("2024/03/01", -1));
		assertEquals("2023/12/31", DayDates.subtractDaysFromDate("2024/01/01", 1));
		assertEquals("2024/02/28", DayDates.subtractDaysFromDate("2024/03/01", 2));

		Context context = RuntimeEnvironment.getApplication();
		assertEquals(Calendar.SUNDAY, DayDates.getDayOfWeek("2024/01/07"));
		assertEquals("Sunday", DayDates.getDayName(context, "2024/01/07"));
		assertEquals("Saturday", DayDates.getDayName(context, "2024/01/13"));
		// An unparsable date gives Sunday rather than an error.
		assertEquals(Calendar.SUNDAY, DayDates.getDayOfWeek("not a date"));

		// Los Angeles was UTC−8 in 1970, so local midnight would be 115200000 ms; the expected
		// 86400000 means the date is read as UTC midnight.
		assertEquals(86400000L, DayDates.parseDateMillis("1970/01/02"));
		// Month 13 and a different pattern both give -1, so parsing rejects rather than rolls
		// over.
		assertEquals(-1L, DayDates.parseDateMillis("2024/13/01"));
		assertEquals(-1L, DayDates.parseDateMillis("05-01-2024"));
	}
}
