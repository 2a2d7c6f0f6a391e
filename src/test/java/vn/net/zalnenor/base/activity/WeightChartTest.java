/*
 * Tests the weight screen CanNangActivity end to end. It seeds yesterday's DailyData, then enters
 * today's weight and fat through KeyPadActivity, passing each result back by hand. It then checks
 * the saved row, the page labels and deltas, the chart points, a chart tap that moves the pager,
 * and a switch to kilograms. Dates come from the real clock through day, in three formats:
 * yyyy/MM/dd for the seeded row and intent extras, yyyyMMdd for the lookup and dd/MM/yyyy for the
 * date label.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.vacify.android.app30dayplank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.utility.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeightChartTest {

	/**
	 * offset is in days from today (-1 is yesterday); Locale.US keeps the digits and separators
	 * fixed whatever the default locale.
	 */
	private static String day(int offset, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, offset);
		return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
	}

	/** Taps the edit button of today's page, keys the value in and hands the result back. */
	private static Intent enter(CanNangActivity canNang, int editButton, int... keys) {
		// The edit button starts the keypad for a result, which Robolectric records rather than
		// launching.
		todayPage(canNang).findViewById(editButton).performClick();
		ShadowActivity.IntentForResult request = shadowOf(canNang).getNextStartedActivityForResult();
		// The keypad is built from the recorded request intent so it sees the DATE, WEIGHT or FAT
		// extras.
		KeyPadActivity pad = Robolectric.buildActivity(KeyPadActivity.class, request.intent).setup().get();
		for (int key : keys)
			pad.findViewById(key).performClick();
		pad.findViewById(R.id.buttonOk).performClick();
		// The two activities are not linked, so the keypad's result code and intent are handed to
		// the weight screen here, and the idle lets it save and refresh.
		shadowOf(canNang).receiveResult(request.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return request.intent;
	}

	private static View todayPage(CanNangActivity canNang) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>";
		// position 29 is today's page, matching today's chart x index 29, with yesterday at 28.
		return canNang.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.graph_act_vp_input + ":29").getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void todaysWeightAndFatAreSavedShownChartedAndConverted() {
		// Yesterday: 152.0 lb and 20.0 % fat, the base for today's deltas.
		new DailyData(day(-1, "yyyy/MM/dd"), 1, 152.0, 20.0).save();
		ActivityController<CanNangActivity> controller = Robolectric.buildActivity(CanNangActivity.class).setup();
		CanNangActivity canNang = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(day(0, "dd/MM/yyyy"), text(canNang.getWindow().getDecorView(), R.id.lblDate));

		// Keys 1, 5, 0, dot, 5 enter 150.5.
		Intent weightRequest = enter(canNang, R.id.btnEditWeight, R.id.button1, R.id.button5, R.id.button0,
				R.id.buttonDot, R.id.button5);
		assertEquals(day(0, "yyyy/MM/dd"), weightRequest.getStringExtra("DATE"));
		// With nothing saved for today yet, the request carries -1.0 as the current value.
		assertEquals("-1.0", weightRequest.getStringExtra("WEIGHT"));
		// Keys 1, 8, dot, 2 enter 18.2.
		Intent fatRequest = enter(canNang, R.id.btnEditFat, R.id.button1, R.id.button8, R.id.buttonDot, R.id.button2);
		assertEquals("-1.0", fatRequest.getStringExtra("FAT"));

		DailyData saved = DbQueries.getDailyDataByDate(day(0, "yyyyMMdd"));
		assertEquals(150.5, saved.weight, 1e-4);
		assertEquals(18.2, saved.fat, 1e-4);
		View page = todayPage(canNang);
		assertEquals("150.5 LBS", text(page, R.id.lblWeight));
		assertEquals("18.2 %", text(page, R.id.lblFat));
		// The deltas come from yesterday's row: 152.0 − 150.5 = 1.5 and 20.0 − 18.2 = 1.8, shown
		// without a sign.
		assertEquals("1.5", text(page, R.id.input_fg_tv_delta_weight));
		assertEquals("1.8", text(page, R.id.input_fg_tv_delta_fat));
		List<Entry> weights = ((LineChart) canNang.findViewById(R.id.lchartWeight)).getData().getDataSetByIndex(0).getYVals();
		// Only the two days that have data get points: yesterday at x index 28 and today at 29.
		assertEquals(2, weights.size());
		assertEquals(28, weights.get(0).getXIndex());
		assertEquals(150.5f, weights.get(1).getVal(), 0);
		assertEquals(29, weights.get(1).getXIndex());

		// a tap by yesterday's point, the nearest to it, moves the pager to yesterday
		LineChart chart = canNang.findViewById(R.id.lchartWeight);
		// A tap at 27/30 of the width, at mid-height, lands nearer yesterday's point than today's,
		// so the pager should move to page 28.
		float x = chart.getWidth() * 27f / 30, y = chart.getHeight() / 2f;
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(28, ((ViewPager) canNang.findViewById(R.id.graph_act_vp_input)).getCurrentItem());
		assertEquals(day(-1, "dd/MM/yyyy"), text(canNang.getWindow().getDecorView(), R.id.lblDate));

		canNang.findViewById(R.id.imageRight).performClick();
		Intent next = shadowOf(canNang).getNextStartedActivity();
		assertEquals(SelectUnitActivity.class.getName(), next.getComponent().getClassName());
		// The weight screen is paused and stopped while the unit screen is up, and restart and
		// resume at the end make it show the new unit.
		controller.pause().stop();
		SelectUnitActivity units = Robolectric.buildActivity(SelectUnitActivity.class, next).setup().get();
		ListView list = units.findViewById(R.id.listView);
		// getView supplies a real row view for the click; row 1 stores weight unit 1.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(1, AppPrefs.getInstance(units).getWeightUnit());
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// 150.5 lb is about 68.27 kg, shown to one decimal as 68.3.
		assertEquals("68.3 KG", text(todayPage(canNang), R.id.lblWeight));
	}
}
