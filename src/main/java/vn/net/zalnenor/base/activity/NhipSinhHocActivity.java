/*
 * Builds a biorhythm screen from one stored value, the birth date kept in AppPrefs. onCreate binds
 * the views and calls refresh. refresh counts the days from birth to today and turns them into
 * three 30-point curves for the chart, plus the three values for today. The birth-date dialog
 * saves a new date and calls refresh again, so the chart and texts always follow what is stored.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.vacify.android.app30dayplank.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.Colors;
import vn.net.zalnenor.base.utility.DateUtils;
import vn.net.zalnenor.base.utility.DayDates;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.CustomDatePicker;
import vn.net.zalnenor.base.view.chart.PeriodicXAxisFormatter;

/**
 * Biorhythm charts: from the stored birth date, the physical (23-day), emotional (28-day) and
 * intellectual (33-day) cycles over the 30 days from today, and today's three values.
 */
public class NhipSinhHocActivity extends BaseActivity {
	/**
	 * PERIODS, NAMES, COLORS and valueTexts are parallel arrays: index k gives one cycle's period,
	 * legend name, line color and value text, in the order physical, emotional, intellectual.
	 */
	private static final int[] PERIODS = {23, 28, 33};
	private static final String[] NAMES = {"Physical", "Emotional", "Intellectual"};
	private static final int[] COLORS = {Colors.colorOrange, Colors.colorBlue, Colors.colorGreen};

	TextView birthDateText;
	LineChart chart;
	TextView[] valueTexts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nhip_sinh_hoc);
		setupHeader(R.drawable.btn_back, "BIORHYTHM CHARTS", 0);

		birthDateText = (TextView) findViewById(R.id.txtBirthday);
		chart = (LineChart) findViewById(R.id.lchartBiorhythm);
		valueTexts = new TextView[]{(TextView) findViewById(R.id.txtPhysical),
				(TextView) findViewById(R.id.txtEmotional), (TextView) findViewById(R.id.txtIntellectual)};
		birthDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBirthDatePicker();
			}
		});

		refresh();
		FontUtils.setTypeface(this, 17, (TextView) findViewById(R.id.lblTitle));
		FontUtils.setTypeface(this, 16, birthDateText);
		FontUtils.setTypeface(this, 16, valueTexts);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadBannerAd();
	}

	/**
	 * A cycle's value in percent, a number of days after birth: sin(2 pi days / period) * 100.
	 */
	static double cycleValue(int period, long days) {
		// For example, period 28 and 7 days gives sin(pi/2) * 100 = 100, and 23 days in a 23-day
		// cycle gives sin(2 pi), about 0; a birth date after today makes days negative, which
		// still gives a value.
		return Math.sin(2 * Math.PI * days / period) * 100;
	}

	private void refresh() {
		String birthDate = AppPrefs.getInstance(this).getBirthDate();
		// With no birth date chosen, the chart and value texts keep their layout defaults until
		// one is picked.
		if (birthDate == null)
			return;

		String today = DayDates.getToday();
		// Both dates are parsed as UTC midnights, so the difference is a whole number of days.
		long days = (DayDates.parseDateMillis(today) - DayDates.parseDateMillis(birthDate)) / (24L * 3600 * 1000);
		birthDateText.setText("Birth date: " + birthDate);

		List<String> labels = new ArrayList<>();
		// The 30 x labels run from today to today plus 29 days, shown as day/month without leading
		// zeros; label i matches entry i below.
		for (int i = 0; i < 30; i++)
			labels.add(DateUtils.reformatDate(DayDates.addDaysToDate(today, i), "yyyy/MM/dd", "d/M"));

		List<ILineDataSet> dataSets = new ArrayList<>();
		for (int k = 0; k < PERIODS.length; k++) {
			List<Entry> entries = new ArrayList<>();
			for (int i = 0; i < 30; i++)
				entries.add(new Entry((float) cycleValue(PERIODS[k], days + i), i));
			LineDataSet dataSet = new LineDataSet(entries, NAMES[k]);
			dataSet.setColor(COLORS[k]);
			dataSet.setLineWidth(2f);
			dataSet.setDrawCircles(false);
			dataSet.setDrawValues(false);
			dataSets.add(dataSet);

			// Math.round gives a long, which %d prints; for example 99.7 becomes "Physical: 100%".
			valueTexts[k].setText(String.format("%s: %d%%", NAMES[k], Math.round(cycleValue(PERIODS[k], days))));
		}

		chart.setDescription("");
		chart.getXAxis().setValueFormatter(new PeriodicXAxisFormatter(labels));
		chart.getXAxis().setTextColor(Color.WHITE);
		// The labels passed here must have as many items as each data set has entries, 30 in both
		// cases.
		chart.setData(new LineData(labels, dataSets));
		chart.invalidate();
	}

	private void showBirthDatePicker() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
		// The dialog can only be closed with its Close or Choose button.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.layout_dialog_date_picker);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final CustomDatePicker picker = (CustomDatePicker) dialog.findViewById(R.id.datePicker);
		picker.setCalendarViewShown(false);
		// The stored date reads as a UTC midnight, so it is shown in UTC too.
		Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		String birthDate = AppPrefs.getInstance(this).getBirthDate();
		if (birthDate != null)
			start.setTime(DayDates.parseDate(birthDate));
		// If no birth date is stored, start keeps today's UTC date. Calendar.MONTH is zero-based
		// and goes to the picker unchanged.
		picker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
		((TextView) dialog.findViewById(R.id.dialogTitle)).setText("Birth date");

		dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Month gets + 1 to undo the zero-based picker month. Locale.UK keeps the digits
				// ASCII on every device, so the stored string keeps the yyyy/MM/dd form that
				// refresh and the picker read back.
				AppPrefs.getInstance(NhipSinhHocActivity.this).setBirthDate(String.format(Locale.UK, "%04d/%02d/%02d",
						picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
				// refresh runs after the new date is saved, because it reads the date back from
				// AppPrefs rather than from the picker.
				refresh();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
