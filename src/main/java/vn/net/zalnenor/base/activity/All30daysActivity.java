/*
 * Lists the days of one challenge level, one row per day with its exercises. onCreate binds the
 * views, reads the Challenge from the intent and sets the header. loadDays then queries the
 * level's Days rows, folds consecutive rows that share a day number into one DayItem label, and
 * hands the list to DayAdapter. readChallenge must have set challenge before loadDays, which reads
 * challenge.level.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.MarkedDays;
import vn.net.zalnenor.base.utility.StringUtils;

public class All30daysActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleLabel;

    @Bind(R.id.listView)
    ListView listView;

    List<DayItem> dayItems;
    
    /**
     * Set from the EXTRA_LEVEL extra; its level selects the Days rows.
     */
    ChallengesActivity.Challenge challenge;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all30days);
        ButterKnife.bind(this);

        readChallenge();

        setupTitleBar();

        loadDays();

        prepareView();

        applyFonts();
    }

    private void readChallenge() {
        if (getIntent().getExtras() != null) {
            challenge = (ChallengesActivity.Challenge) getIntent().getSerializableExtra("EXTRA_LEVEL");
        }
    }

    private void setupTitleBar() {
        setupHeader(R.drawable.btn_back, "ALL 30 DAYS", 0);
    }

    private void prepareView() {

    }

    // Groups the exercises of each day into one list entry
    private void loadDays() {
        List<Days> days = DbQueries.getDaysByLevel(challenge.level);
        dayItems = new ArrayList<DayItem>();
        DayItem dayItem = null;
        // Starts at 0 so that the first row opens a new item. Rows must arrive grouped by dayNo,
        // because a day number seen again later would start a second item.
        int currentDayNo = 0;

        for (Days day : days) {
            if (day.dayNo != currentDayNo) {
                currentDayNo = day.dayNo;
                // The previous day's item is stored when a new day begins; the last item is stored
                // after the loop.
                if (dayItem != null)
                    dayItems.add(dayItem);
                // A marked day becomes "REST DAY"; its later rows add nothing to that label.
                if (MarkedDays.isMarked(day.level, day.dayNo)) {
                    dayItem = new DayItem(currentDayNo, "REST DAY");
                } else if(MarkedDays.isEnabled(day.exId)) {
                    // For exercises that MarkedDays.isEnabled reports, the count goes through
                    // StringUtils.formatDuration and "secs " is removed from the name. Other
                    // exercises show the raw count before the name.
                    dayItem = new DayItem(currentDayNo, String.format("%s %s", StringUtils.formatDuration(day.countEx), DbQueries.getExerciseById(day.exId).name.replace("secs ", "")));
                } else {
                    dayItem = new DayItem(currentDayNo, String.format("%d %s", day.countEx, DbQueries.getExerciseById(day.exId).name));
                }
            } else if (!MarkedDays.isMarked(day.level, day.dayNo)) {
                if (MarkedDays.isEnabled(day.exId)) {
                    // Each further exercise of the same day is appended on a new line. For
                    // example, a day with two rows ends up as "first \n second".
                    dayItem.label = String.format("%s \n %s %s", dayItem.label, StringUtils.formatDuration(day.countEx), DbQueries.getExerciseById(day.exId).name.replace("secs ", ""));
                } else {
                    dayItem.label = String.format("%s \n %d %s", dayItem.label, day.countEx, DbQueries.getExerciseById(day.exId).name);
                }
            }
        }

        // Stores the final day's item, since no later row triggers its addition inside the loop.
        dayItems.add(dayItem);

        listView.setAdapter(new DayAdapter(this, dayItems));
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, titleLabel);
    }

    @Override
    protected void onRightClick() {
        showToast("chart");
    }

    /**
     * One list row, holding the day number and its multi-line exercise label.
     */
    public static class DayItem implements Serializable {
        public int dayNumber;
        public String label;

        public DayItem(int dayNumber, String label) {
            this.dayNumber = dayNumber;
            this.label = label;
        }
    }

    /**
     * Backs the list with dayItems. The resource id 0 passed to super goes unused because getView
     * inflates its own layout.
     */
    public class DayAdapter extends ArrayAdapter<DayItem> {
        private List<DayItem> items;
        private Context context;

        public DayAdapter(Context context, List<DayItem> items) {
            super(context, 0, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            DayItem item = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_all30day, parent, false);
            }

            // Views are looked up on every call, including reused ones, so each row gets its own
            // label and "DAY n" text, for example "DAY 3".
            TextView txtContent = (TextView) convertView.findViewById(R.id.txtContent);
            TextView txtDays = (TextView) convertView.findViewById(R.id.txtDays);

            txtContent.setText(item.label);
            txtDays.setText(String.format("DAY %d", item.dayNumber));

            // Fonts are reapplied on each bind, whether the row view is new or reused.
            FontUtils.setTypeface(context, 17, txtContent);
            FontUtils.setTypeface(context, 18, txtDays);

            return convertView;
        }


    }
}
