/*
 * Drives the biorhythm screen the way a user reaches it. A tap on the seventh row of the "more"
 * list starts an activity, and the test builds that screen from the started intent. It then picks
 * a birth date 23 days before today in the date dialog and idles the main looper. Finally it
 * checks the stored preference, the three percentage labels and the chart series. The expected
 * numbers assume sine cycles of 23, 28 and 33 days, counted from the birth date.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.DayDates;
import vn.net.zalnenor.base.view.CustomDatePicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BiorhythmTest {

	@Test
	public void birthDatePickedFromTheDialogDrawsTheThreeCyclesAndTodaysValues() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		((ListView) more.findViewById(R.id.listView)).performItemClick(null, 6, 6);
		// The intent started by the list tap is reused to build the screen, so any extras the list
		// adds reach the biorhythm activity as they would on a device.
		Intent opened = shadowOf(more).getNextStartedActivity();
		NhipSinhHocActivity screen = Robolectric.buildActivity(NhipSinhHocActivity.class, opened).setup().get();

		// 23 days is one full physical cycle, so sin(2π·23/23) is zero and the label reads 0%. The
		// emotional value is sin(2π·23/28)·100 ≈ -90.1, which rounds to -90.
		String birthDate = DayDates.subtractDaysFromDate(DayDates.getToday(), 23);
		// Fields are read from a UTC calendar, and Calendar.MONTH is already zero-based, as
		// DatePicker.updateDate expects.
		Calendar birth = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		birth.setTime(DayDates.parseDate(birthDate));
		screen.findViewById(R.id.txtBirthday).performClick();
		CustomDatePicker picker = (CustomDatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
		picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnChoose).performClick();
		// Drains the main looper so any work queued by the choose button has run before the
		// preference and labels are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(birthDate, AppPrefs.getInstance(screen).getBirthDate());
		assertEquals("Physical: 0%", text(screen, R.id.txtPhysical));
		assertEquals("Emotional: " + Math.round(Math.sin(2 * Math.PI * 23 / 28) * 100) + "%", text(screen, R.id.txtEmotional));
		assertEquals("Intellectual: " + Math.round(Math.sin(2 * Math.PI * 23 / 33) * 100) + "%", text(screen, R.id.txtIntellectual));

		LineData data = ((LineChart) screen.findViewById(R.id.lchartBiorhythm)).getData();
		// Three series, one per cycle; the one at index 1 follows the 28-day cycle, as the
		// expected value below shows.
		assertEquals(3, data.getDataSetCount());
		assertEquals(30, data.getDataSetByIndex(1).getEntryCount());
		// Entry 1 is checked against day 24, one past today's 23, so entry 0 of each series lines
		// up with today.
		assertEquals(Math.sin(2 * Math.PI * 24 / 28) * 100, data.getDataSetByIndex(1).getYVals().get(1).getVal(), 0.01);
	}

	/**
	 * Reads a TextView's text as a plain String for comparison.
	 */
	private static String text(NhipSinhHocActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
