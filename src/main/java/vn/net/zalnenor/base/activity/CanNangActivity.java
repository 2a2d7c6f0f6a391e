/*
 * Shows a 30-day weight and body-fat screen: a pager with one input page per day, ending today,
 * above a line chart of the same 30 days. Saved daily rows are read once into a date-keyed map of
 * WeightRecord, which the pager adapter and the page-change handler share. A value returned from
 * an input screen is written into the current record and saved to the database, and then the open
 * page and the whole chart are rebuilt. Pager positions and chart x indexes both run 0 to 29, with
 * 29 as today, so tapping a chart point moves the pager and moving the pager highlights the chart.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DailyData;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.ChartPalette;
import vn.net.zalnenor.base.utility.DateUtils;
import vn.net.zalnenor.base.utility.DayDates;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.SparseXAxisFormatter;
import vn.net.zalnenor.base.view.fragment.InputValueFragment;

public class CanNangActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate, so they can be used only
     * after that call.
     */
    @Bind(R.id.lblTitle) TextView titleView;
    @Bind(R.id.lchartWeight) LineChart weightChart;

    /**
     * Looked up in initViews; the page-change handler rewrites the date texts and shows or hides
     * the next button.
     */
    private TextView dateView, dayOfWeekView;
    private Button previousButton, nextButton;

    private List<DailyData> dailyDataList;
    private WeightPagerAdapter pagerAdapter;
    /**
     * Keyed by yyyy/MM/dd. Holds every saved day plus a -1/-1 placeholder for each day selected
     * without data, so it grows as the user pages.
     */
    private Map<String, WeightRecord> dataByDate;
    /**
     * onActivityResult writes returned values into this object, so it has to be the same instance
     * that sits in dataByDate for its date.
     */
    private WeightRecord currentRecord;
    private List<Entry> weightEntries, fatEntries;

    /**
     * Used as the key for the tooltip show counter in AppPrefs.
     */
    final String simpleName = getClass().getSimpleName();

    private ViewPager viewPager = null;
    /**
     * 29 is the last page, today. It is kept across resumes, so the rebuilt pager reopens on the
     * last selected day.
     */
    private int currentPage = 29;
    /**
     * Reset in setupChart; the chart's labels and entries count days back from this moment.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // Chart entries use the day index 0..29 as x, the same numbering the pager uses, so the x
        // index is the page to show.
        viewPager.setCurrentItem(e.getXIndex(), true);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * One day's values. A weight or fat of -1 means nothing was entered. A change field holds the
     * difference from the day before as text, and is null when there is no difference or none was
     * computed.
     */
    public static class WeightRecord {
        public String date, fatChange, weightChange;
        public float fat, weight;

        public WeightRecord(String date, float fat, float weight, String fatChange, String weightChange) {
            this.date = date;
            this.fat = fat;
            this.weight = weight;
            this.fatChange = fatChange;
            this.weightChange = weightChange;
        }
    }

    /**
     * Builds the 30 day pages from the shared map. The map is held by reference, so records the
     * activity adds or edits are seen on the next lookup.
     */
    static class WeightPagerAdapter extends FragmentPagerAdapter {
        Map<String, InputValueFragment> fragmentCache;
        Map<String, WeightRecord> weightMap;
        String today;

        public WeightPagerAdapter(FragmentManager fm, Map<String, WeightRecord> weightMap) {
            super(fm);
            this.weightMap = weightMap;
            fragmentCache = new HashMap<String, InputValueFragment>();
            // Captured when the adapter is built and again in getItemPosition; recordAt measures
            // every position from it.
            today = DayDates.getToday();
        }

        private WeightRecord recordAt(int position) {
            // Position 29 is today and each lower position is one day earlier, so position 0 is
            // today minus 29 days. A missing day gets a -1/-1 record that is not put into the map.
            String date = DayDates.addDaysToDate(today, position - 30 + 1);
            WeightRecord record = weightMap.get(date);
            if (null == record) {
                record = new WeightRecord(date, -1, -1, null, null);
            }

            // Changes are recomputed on every lookup, so a page is compared with the current state
            // of the day before.
            computeChanges(weightMap, record);
            return record;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the page yet.
            // Later refreshes go through getItemPosition or refreshInputFragment.
            return InputValueFragment.newInstance(recordAt(position), position);
        }

        @Override
        public int getCount() {
            return 30;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.i("Pos", String.valueOf(position));
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reads today again so that kept pages map to the current dates, then pushes a fresh
            // record into the existing fragment instead of replacing it. The superclass result is
            // returned unchanged.
            today = DayDates.getToday();
            InputValueFragment fragment = (InputValueFragment) object;
            fragment.updateValues(recordAt(fragment.getPosition()));
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cannang);
        ButterKnife.bind(this);

        // Loads the saved rows and points currentRecord at today before the views and chart are
        // built. The pager itself is created later, in onResume.
        loadData();
        initViews();
        refreshPage();
        initDefaults();
        setupChart();

        applyFonts();
    }

    @Override
    protected void onResume() {
        // A new adapter and new listeners are created on every resume, so pages reflect the map
        // after returning from the input or unit screens. setCurrentItem restores currentPage.
        setupViewPager();
        refreshPage();
        super.onResume();

        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        dailyDataList = DbQueries.getDailyData();
        dataByDate = new HashMap<>();
        for (DailyData data : dailyDataList) {
            // keyDate is stored as yyyyMMdd. Characters 0-4, 4-6 and 6-8 are joined with slashes
            // into yyyy/MM/dd, the key form the map and DayDates use.
            data.date = data.keyDate.substring(0,4) + "/"
                    + data.keyDate.substring(4,6) + "/"
                    + data.keyDate.substring(6,8);
            WeightRecord record = new WeightRecord(data.getDate(), (float) data.getFat(), (float) data.getWeight(), null, null);
            dataByDate.put(data.getDate(), record);
        }
        // Starts on today's record, matching the starting page 29.
        setCurrentDate(DayDates.getToday());
    }

    private void setCurrentDate(String date) {
        // A day with no saved row gets a -1/-1 record that is also put into the map. Later edits
        // through currentRecord are then visible to the adapter.
        currentRecord = dataByDate.get(date);
        if (null == currentRecord) {
            currentRecord = new WeightRecord(date, -1, -1, null, null);
            dataByDate.put(date, currentRecord);
        }
    }

    private void initViews() {
        setupHeader(R.drawable.btn_back, "WEIGHT CHART", R.drawable.icon_settings);

        dayOfWeekView = (TextView) findViewById(R.id.lblDayOfWeek);
        dateView = (TextView) findViewById(R.id.lblDate);
        previousButton = (Button) findViewById(R.id.btnPrevious);
        nextButton = (Button) findViewById(R.id.btnNext);

        // Shows today's date, because the pager starts on its last page.
        updateHeader();

        showWeightUnitTip();
    }

    private void showWeightUnitTip() {
        // Shown while the stored count is below 2, so on the first two visits; the count is raised
        // right after showing. Dismissing this tip opens the swipe tip, so the two appear in that
        // order.
        if (2 > AppPrefs.getInstance(this).getShowCount(simpleName)) {
            new SimpleTooltip.Builder(this)
                    .anchorView(findViewById(R.id.imageRight))
                    .text("Click here to changing the weight unit (lbs or kg)!")
                    .gravity(Gravity.BOTTOM)
                    .dismissOnOutsideTouch(true)
                    .dismissOnInsideTouch(false)
                    .modal(true)
                    .typeface(FontUtils.getTypeface(this, 16))
                    .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                    .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                    .textColor(getResources().getColor(R.color.white))
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                        @Override
                        public void onDismiss(SimpleTooltip tooltip) {
                            showSwipeTip();
                        }
                    })
                    .build()
                    .show();

            AppPrefs.getInstance(this).increaseShowCount(simpleName);
        }
    }

    private void showSwipeTip() {
        // Anchored under the pager, the control it explains; it has no follow-up tip.
        new SimpleTooltip.Builder(this)
                .anchorView(findViewById(R.id.graph_act_vp_input))
                .text("You can swipe left or right to view and input the weight and fat!")
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true)
                .typeface(FontUtils.getTypeface(this, 16))
                .backgroundColor(getResources().getColor(R.color.ab_workout_pink))
                .arrowColor(getResources().getColor(R.color.ab_workout_pink))
                .textColor(getResources().getColor(R.color.white))
                .build()
                .show();
    }

    private void initDefaults() {

    }

    @Override
    protected void onRightClick() {
        // The right header icon set in initViews opens the unit picker.
        openActivity(SelectUnitActivity.class);
    }

    private void refreshPage() {

    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, titleView);
        FontUtils.setTypeface(this, 17, dateView);
        FontUtils.setTypeface(this, 17, dayOfWeekView);
    }

    private void updateHeader() {
        String today = DayDates.getToday();
        // DayDates dates are yyyy/MM/dd; characters 8-10, 5-7 and 0-4 reorder the date to
        // dd/MM/yyyy for display.
        dateView.setText(today.substring(8,10) + "/" + today.substring(5,7) + "/" + today.substring(0,4));
        dayOfWeekView.setText(formatWeekdaySuffix(today));
    }

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.graph_act_vp_input);
        // The adapter gets the same map object, not a copy, so edits made here reach its pages.
        pagerAdapter = new WeightPagerAdapter(getSupportFragmentManager(), dataByDate);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.i("Page selected", String.valueOf(position));
                // 29 is today and there is no later day, so the next button is hidden only there.
                // The previous button always stays visible.
                if (position == 29) {
                    nextButton.setVisibility(View.INVISIBLE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }
                currentPage = position;
                // Same mapping as the adapter: position minus 29 days from today.
                String date = DayDates.addDaysToDate(DayDates.getToday(), position - 30 + 1);
                dateView.setText(date.substring(8,10) + "/" +
                        date.substring(5,7) +
                        "/" + date.substring(0,4));
                dayOfWeekView.setText(formatWeekdaySuffix(date));
                // Makes this day the one onActivityResult writes into, before its page is
                // refreshed.
                setCurrentDate(date);
                refreshInputFragment();

                // Highlights x index position in data set 0, the weight line, so the chart follows
                // the pager.
                weightChart.highlightValue(new Highlight(position, 0));
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                // Moves one page back with animation; currentPage and the buttons are updated by
                // onPageSelected, not here.
                viewPager.setCurrentItem(currentPage - 1, true);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View view) {
                // Moves one page forward; onPageSelected hides this button again on reaching page
                // 29.
                viewPager.setCurrentItem(currentPage + 1, true);
            }
        });
    }

    private void refreshInputFragment() {
        // Finds the page fragment by the tag FragmentPagerAdapter gives it. If that page has not
        // been created yet, this lookup returns null, and the page shows the record once it is.
        InputValueFragment inputValueFragment = (InputValueFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.graph_act_vp_input + ":" + currentPage);

        // Computes changes on the shared record before the page shows it.
        computeChanges(dataByDate, currentRecord);

        if (inputValueFragment != null)
            inputValueFragment.updateValues(currentRecord);
    }

    private String formatWeekdaySuffix(String date) {
        // Wrapped in a leading space and parentheses so it can follow the date text.
        return " (" + DayDates.getDayName(getApplicationContext(), date) + ")";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 and 2 tell fat and weight results apart. Each reads the double extra
        // return_value, defaulting to 0, and other codes or results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //fat input result
                    float fat = (float) data.getDoubleExtra("return_value", 0);
                    // StringUtils.roundDownTo gets 99.99 as its second argument for fat and
                    // 9999.99 for weight.
                    fat = StringUtils.roundDownTo(fat, 99.99f);
                    currentRecord.fat = fat;

                    saveRecord();
                    break;
                case 2: //weight input result
                    float weight;
                    // With unit 0, the entered value is stored without conversion.
                    if (AppPrefs.getInstance(this).getWeightUnit() == 0) {
                        weight = (float) data.getDoubleExtra("return_value", 0);
                        currentRecord.weight = StringUtils.roundDownTo(weight, 9999.99f);
                    } else {//convert kg to lbs
                        // kg are converted to lbs by dividing by 0.45359236, so weight is always
                        // stored in lbs, as the page and the keypad read it. For example, 0 kg is 0.
                        weight = (float) data.getDoubleExtra("return_value", 0) / 0.45359236f;
                        currentRecord.weight = StringUtils.roundDownTo(weight, 9999.99f);
                    }
                    saveRecord();
                    break;
            }
        }
    }

    private void saveRecord() {
        // The row is looked up by its key date. An existing row gets only weight and fat
        // overwritten; otherwise the new row, with its weekday, is inserted. Both values are
        // written either way, including -1 for one not yet entered.
        int dayOfWeek = DayDates.getDayOfWeek(currentRecord.date);
        DailyData data = new DailyData(currentRecord.date, dayOfWeek, currentRecord.weight, currentRecord.fat);

        DailyData existingData = DbQueries.getDailyDataByDate(data.getKeyDate()); // check if exist
        if (existingData == null) {
            data.save();
        } else {
            existingData.setWeight(currentRecord.weight);
            existingData.setFat(currentRecord.fat);
            existingData.save();
        }

        // The chart reads its entries from the database, not from dataByDate, so it is rebuilt
        // only after the save.
        refreshInputFragment();

        setupChart();
        weightChart.invalidate();
        weightChart.notifyDataSetChanged();

    }

    /**
     * Compares a record with the map's record for the day before. Weight and fat are each handled
     * only when both days have a value above -1: the difference is stored as text, or null when it
     * is zero. For example, 70.5 today and 71.0 the day before give "-0.5". If the day before is
     * missing, or either value is -1, the change field keeps what it held.
     */
    private static void computeChanges(Map<String, WeightRecord> weightMap, WeightRecord todayRecord) {
        WeightRecord yesterdayRecord = weightMap.get(DayDates.subtractDaysFromDate(todayRecord.date, 1));

        if (null != yesterdayRecord) {
            if (todayRecord.weight > -1 && yesterdayRecord.weight > -1) {
                float weightChange = todayRecord.weight - yesterdayRecord.weight;
                if (weightChange != 0) {
                    todayRecord.weightChange = String.valueOf(weightChange);
                } else {
                    todayRecord.weightChange = null;
                }
            }
            if (todayRecord.fat > -1 && yesterdayRecord.fat > -1) {
                float fatChange = todayRecord.fat - yesterdayRecord.fat;
                if (fatChange != 0) {
                    todayRecord.fatChange = String.valueOf(fatChange);
                } else {
                    todayRecord.fatChange = null;
                }
            }
        }
    }

    private void setupChart() {
        // The chart's 30 days end today, as the pager's do, even after midnight.
        calendar = Calendar.getInstance();
        // With highlighting per tap and drag enabled below, selecting a point calls
        // onValueSelected, which moves the pager.
        weightChart.setOnChartValueSelectedListener(this);
        weightChart.setDragEnabled(true);
        weightChart.setScaleYEnabled(false);
        weightChart.setDescription("");
        weightChart.setNoDataText("");
        weightChart.setNoDataTextDescription("");
        weightChart.setDrawGridBackground(false);
        weightChart.setHighlightPerDragEnabled(true);
        weightChart.setHighlightPerTapEnabled(true);
        weightChart.getLegend().setEnabled(false);
        weightChart.setDoubleTapToZoomEnabled(false);

        // Entries are loaded inside buildChartData, so the data reflects the database at the time
        // of this call.
        weightChart.setData(buildChartData());

        YAxis leftAxis = weightChart.getAxisLeft();
        leftAxis.setTextColor(ChartPalette.chartColors[0]);
        // The left axis is weight and the right axis is fat. Both bounds come from the database,
        // except that fat always starts at 0.
        leftAxis.setAxisMaxValue((float) DbQueries.getWeightUpperBound());
        leftAxis.setAxisMinValue((float) DbQueries.getWeightLowerBound());
        leftAxis.setTypeface(FontUtils.getTypeface(this, 17));
        leftAxis.setDrawGridLines(true);

        YAxis rightAxis = weightChart.getAxisRight();
        rightAxis.setTextColor(ChartPalette.chartColors[1]);
        rightAxis.setAxisMaxValue((float) DbQueries.getFatUpperBound());
        rightAxis.setTypeface(FontUtils.getTypeface(this, 17));
        rightAxis.setAxisMinValue(0);
        rightAxis.setDrawGridLines(false);

        XAxis xAxis = weightChart.getXAxis();
        xAxis.setTextColor(Color.rgb(0x08, 0xFF, 0x05));
        xAxis.setTypeface(FontUtils.getTypeface(this, 14));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        // One label per x index, produced by buildXLabels from the same calendar.
        xAxis.setValueFormatter(new SparseXAxisFormatter(buildXLabels()));
    }

    //x-axis labels for the last 30 days
    private List<String> buildXLabels() {
        List<String> monthLabels = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // Index i is calendar minus (29 - i) days, so index 29 is today and index 0 the oldest
            // day, matching pager positions. Each label is day/month without leading zeros.
            String curDate = DateUtils.reformatDate(DateUtils.addDaysToDateTime(DateUtils.formatDateTime(calendar.getTime()), i - 30 + 1), "yyyy/MM/dd HH:mm:ss", "d/M");
            monthLabels.add(i, curDate);
        }
        return monthLabels;
    }

    //data add
    private void loadChartEntries() {
        fatEntries = new ArrayList<>();
        weightEntries = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // One query per day, by yyyyMMdd key. A value of -1 or 0 counts as empty and adds no
            // entry, so a day with only a weight adds only a weight point.
            DailyData dailyData = DbQueries.getDailyDataByDate(DateUtils.reformatDate(DateUtils.addDaysToDateTime(DateUtils.formatDateTime(calendar.getTime()), i - 30 + 1), "yyyy/MM/dd HH:mm:ss", "yyyyMMdd"));
            if (dailyData != null) {
                if (-1.0 != dailyData.weight && 0.0 != dailyData.weight)
                    weightEntries.add(new Entry((float) dailyData.weight, i));
                if (-1.0 != dailyData.fat && 0.0 != dailyData.fat)
                    fatEntries.add(new Entry((float) dailyData.fat, i));
            }
        }
    }

    protected LineData buildChartData() {
        LineData chartData;
        LineDataSet weightDataSet, fatDataSet;
        List<ILineDataSet> dataSets;

        // Fills weightEntries and fatEntries before the data sets below wrap them.
        loadChartEntries();

        dataSets = new ArrayList<>();
        // Weight is bound to the left axis and fat to the right, each drawn in the same palette
        // colour as its axis labels.
        weightDataSet = new LineDataSet(weightEntries, "Weight");
        weightDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        weightDataSet.setLineWidth(2f);
        weightDataSet.setColor(ChartPalette.chartColors[0]);
        weightDataSet.setDrawValues(false);
        weightDataSet.setDrawCircles(true);
        weightDataSet.setCircleRadius(2f);
        weightDataSet.setCircleColor(ChartPalette.chartColors[0]);
        weightDataSet.setHighLightColor(Color.rgb(0x08, 0xFF, 0x05));
        weightDataSet.setHighlightLineWidth(2f);
        weightDataSet.setDrawHorizontalHighlightIndicator(false);
        dataSets.add(weightDataSet);

        fatDataSet = new LineDataSet(fatEntries, "Fat");
        fatDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        fatDataSet.setLineWidth(2f);
        fatDataSet.setColor(ChartPalette.chartColors[1]);
        fatDataSet.setDrawValues(false);
        fatDataSet.setDrawCircles(true);
        fatDataSet.setCircleRadius(2f);
        fatDataSet.setCircleColor(ChartPalette.chartColors[1]);
        fatDataSet.setHighLightColor(Color.rgb(0x08, 0xFF, 0x05));
        fatDataSet.setHighlightLineWidth(2f);
        fatDataSet.setDrawHorizontalHighlightIndicator(false);
        fatDataSet.setColor(ChartPalette.chartColors[1]);
        dataSets.add(fatDataSet);

        // Thirty x values, one for each day index 0..29. The text shown on the axis comes from the
        // formatter set in setupChart.
        chartData = new LineData(ChartData.generateXVals(0, 30), dataSets);

        return chartData;
    }
}
