/*
 * Shows one challenge level's 30-day grid, progress and start date, and reacts to taps on the
 * days. onCreate reads the challenge from the intent, binds the views, and calls refresh, which
 * reloads the start date, rebuilds the grid adapter and recomputes progress from the database;
 * onResume calls refresh again. The fields completedDays, schedule, today and startDays are shared
 * with the inner adapter, which reads them each time it draws a cell. The grid click handler, the
 * date dialog and the reset dialog write to the database and then redraw through refresh or
 * loadGrid.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.Calendar;
import java.util.List;

import net.simonvt.datepicker.DatePicker;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.StartDays;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.EmailSender;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.MarkedDays;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.view.CustomDatePicker;
import vn.net.zalnenor.base.view.ExpandableHeightGridView;

public class ChallengeLevelActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleLabel;
    @Bind(R.id.lblTitleLevel)
    TextView titleLevelLabel;
    @Bind(R.id.txtProgress)
    TextView progressText;

    @Bind(R.id.gridView)
    ExpandableHeightGridView gridView;
    @Bind(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Set only from the intent extra; setupViews reads challenge.text right after loadChallenge,
     * and every query here keys on challenge.level.
     */
    ChallengesActivity.Challenge challenge;
    private List<DayLevel> dayLevels;
    private DayLevelAdapter adapter;
    private MediaPlayer mediaPlayer;
    private StartDays startDays;
    /**
     * Fixed when the activity is created; the adapter compares each cell's shifted date against it
     * to colour today's cell.
     */
    private Calendar today = Calendar.getInstance();
    /**
     * Holds the start date between adapter calls: today until loadStartDate finds a stored date or
     * the picker sets one.
     */
    private Calendar schedule = Calendar.getInstance();
    /**
     * Count of done days; the click handler and updateProgress reload it from the database, and
     * the adapter reads it while drawing.
     */
    int completedDays;

    /**
     * Key for this screen's tooltip show counter in AppPrefs.
     */
    final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_level);
        ButterKnife.bind(this);

        // loadChallenge must run first because setupViews and refresh both read challenge, and
        // refresh fills startDays before the adapter draws.
        loadChallenge();
        setupViews();
        refresh();
        setupListeners();
        setupTextSizes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the database on each return, so changes made while another screen was on
        // top are shown.
        refresh();
        loadBannerAd();
    }

    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            // Stops a rest-day sound still playing; the player is only released on the next
            // rest-day tap or in onDestroy.
            mediaPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void loadChallenge() {

        // With no extras, challenge stays null.
        if (getIntent().getExtras() != null) {
            this.challenge = (ChallengesActivity.Challenge) getIntent().getSerializableExtra("EXTRA_LEVEL");
        }
    }

    private void setupViews() {
        setupHeader(R.drawable.btn_back, challenge.text, R.drawable.btn_reset_level);
        titleLevelLabel.setText(String.format("%s CHALLENGE", getResources().getString(R.string.tittle)));

        gridView.setExpanded(true);
        showFirstTooltip();
    }

    // Shown only the first two times; dismissing it leads to the schedule tooltip.
    private void showFirstTooltip() {
        // The counter is raised as soon as show is called, not on dismiss, so counts 0 and 1 show
        // it.
        if (2 > AppPrefs.getInstance(this).getShowCount(tag)) {
            new SimpleTooltip.Builder(
                    this)
                    .anchorView(findViewById(R.id.imageAll30days))
                    .text("View all 30 days program!")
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
                            showScheduleTooltip();
                        }
                    })
                    .build()
                    .show();
            AppPrefs.getInstance(this).increaseShowCount(tag);
        }
    }

    /**
     * Has no counter of its own; it appears only as the follow-up to the first tooltip, so it
     * shares that limit.
     */
    private void showScheduleTooltip() {
        new SimpleTooltip.Builder(
                this)
                .anchorView(findViewById(R.id.imageSchedule))
                .text("Select start date to schedule your 30 days challenges!")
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


    private void setupListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Re-read on each tap so the lock check uses the stored state rather than the last
                // drawn value.
                completedDays = DbQueries.countDoneDayLevels(challenge.level);
                DayLevel dayLevel = dayLevels.get(position);
                // Open positions run from 0 through completedDays: with 3 done days, positions 0
                // to 3 pass and position 4 gets the locked message.
                if (completedDays + 1 > position) {
                    // A reachable rest day is completed right here; other days open their details.
                    if (MarkedDays.isMarked(dayLevel.level, dayLevel.dayNo) && 1 != dayLevel.status) {
                        // Each rest-day tap makes a new player; the one before it is released.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(ChallengeLevelActivity.this, R.raw.complete);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.start();
                        // Saved before refresh so the rebuilt grid and progress already count this
                        // rest day.
                        DbQueries.markDayLevelDone(dayLevel.level, dayLevel.dayNo);
                        refresh();
                        // The interstitial is shown only when the purchase flag is not set.
                        if (!AppPrefs.getInstance(ChallengeLevelActivity.this).isPurchased()) {
                            app.showInterstitialAd();
                        }
                    } else {
                        // Reachable workout days, and rest days whose status is already 1, open
                        // DayDetailActivity with the whole DayLevel.
                        Intent intent = new Intent(ChallengeLevelActivity.this, DayDetailActivity.class);
                        intent.putExtra("EXTRA_DAY", dayLevel);
                        startActivity(intent);
                    }
                } else {
                    // A locked rest day gets a short notice; a locked workout day lists its
                    // exercises.
                    if (MarkedDays.isMarked(dayLevel.level, dayLevel.dayNo)) {
                        ChallengeLevelActivity.this.showInfoDialog(
                                "Error", String.format(
                                        "Please fisrt complete all previous days!!! \n \n------ Day %d: REST ------",
                                        dayLevel.dayNo));
                    } else {
                        // Starts empty, so each appended line is preceded by " \n " and the list
                        // begins with a line break.
                        String message = "";
                        List<Days> days = DbQueries.getDaysByLevelAndDay(dayLevel.level, dayLevel.dayNo);
                        for (Days day : days) {
                            // Enabled exercises show their count as a duration and drop "secs "
                            // from the name; others show the raw count before the full name.
                            if (MarkedDays.isEnabled(day.exId)) {
                                message = String.format("%s \n %s", message, String.format("%s %s",
                                        StringUtils.formatDuration(day.countEx),
                                        DbQueries.getExerciseById(day.exId).name.replace("secs ", "")));
                            } else {
                                message = String.format("%s \n %d %s", message, day.countEx,
                                        DbQueries.getExerciseById(day.exId).name);
                            }
                        }
                        ChallengeLevelActivity.this.showInfoDialog("Error", String.format(
                                "Please fisrt complete all previous days!!! \n \n------ Day %d ------\n%s",
                                dayLevel.dayNo, message));
                    }
                }
            }
        });
        // The progress bar is display-only.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the thumb never follows the finger.
                return true;
            }
        });
    }

    @OnClick(R.id.imageAll30days)
    public void onAll30DaysClick() {
        Intent intent = new Intent(this, All30daysActivity.class);
        // Passes the challenge on under the same extra key it arrived with.
        intent.putExtra("EXTRA_LEVEL", this.challenge);
        startActivity(intent);
    }

    @OnClick(R.id.imageSchedule)
    public void onSelectStartDateClick() {
        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches cannot close it, so only Choose or Close ends the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_date_picker);
        final CustomDatePicker picker = (CustomDatePicker) dialog.findViewById(R.id.datePicker);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setCalendarViewShown(false);
        // The picker opens on the current schedule, which is today when no date is stored.
        picker.init(this.schedule.get(Calendar.YEAR), this.schedule.get(Calendar.MONTH), this.schedule.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            // The picked values are read only when Choose is pressed, so this listener does
            // nothing.
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnChoose));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory start is updated first because loadGrid rebuilds the adapter,
                // which reads schedule, without reloading it from the database.
                schedule.set(Calendar.YEAR, picker.getYear());
                schedule.set(Calendar.MONTH, picker.getMonth());
                schedule.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());
                // Loads this level's stored row, overwrites its date with the picker's values and
                // saves it, so loadStartDate restores the same date on the next refresh; the month
                // goes in exactly as getMonth returns it.
                startDays = DbQueries.getStartDayById(challenge.level);
                startDays.year = picker.getYear();
                startDays.month = picker.getMonth();
                startDays.day = picker.getDayOfMonth();
                startDays.save();
                // Only the grid is rebuilt, since progress does not depend on the start date.
                loadGrid();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.imgShare)
    public void onShareClick() {
        new EmailSender(this).send();
    }

    @Override
    protected void onRightClick() {
        // Asks before wiping the level; outside touches do not close it, but back still does
        // because it stays cancelable.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want reset this level?");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTxt));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the level in the database, then refresh reloads the start date, grid and
                // progress from it.
                DbQueries.resetLevel(challenge.level);
                refresh();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void refresh() {

        // loadStartDate runs before loadGrid because the new adapter reads startDays and schedule
        // as it draws.
        loadStartDate();
        loadGrid();
        updateProgress();
    }

    private void loadGrid() {
        // The click handler indexes this same field, so it and the adapter always refer to the
        // same list.
        this.dayLevels = DbQueries.getDayLevels(challenge.level);
        this.adapter = new DayLevelAdapter(this, dayLevels);
        gridView.setAdapter(this.adapter);
    }

    private void updateProgress() {
        this.completedDays = DbQueries.countDoneDayLevels(challenge.level);
        // With 6 done days this reads 20.0% and 24 days left; &#37; renders as a percent sign once
        // the HTML is parsed.
        String progress = String.format("Progress <font color=#05fb04>%.1f&#37;</font> | %d days left",
                completedDays / 30.0 * 100,
                30 - completedDays);
        progressText.setText(Html.fromHtml(progress));
        // The bar takes the raw count of done days, not the percentage.
        seekBar.setProgress(completedDays);
    }

    private void setupTextSizes() {
        FontUtils.setTypeface(this, 17, this.titleLabel);
        FontUtils.setTypeface(this, 18, this.titleLevelLabel);
        FontUtils.setTypeface(this, 16, this.progressText);
    }

    private void loadStartDate() {
        // Expects a stored row for the level; its year controls both the schedule and whether the
        // grid shows dates.
        startDays = DbQueries.getStartDayById(challenge.level);
        // A year of 0 means no start date has been chosen yet.
        if (startDays.year != 0) {
            // The stored month is copied into Calendar.MONTH unshifted, matching how the date
            // dialog saves picker.getMonth.
            this.schedule.set(Calendar.YEAR, startDays.year);
            this.schedule.set(Calendar.MONTH, startDays.month);
            this.schedule.set(Calendar.DAY_OF_MONTH, startDays.day);
        }
    }

    @Override
    void showInfoDialog(String title, String body) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(body);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogContent));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing any info dialog, including the locked-day notices, can show an
                // interstitial to users without the purchase.
                if (!AppPrefs.getInstance(ChallengeLevelActivity.this).isPurchased()) {
                    app.showInterstitialAd();
                }
            }
        });
        dialog.show();
    }

    /**
     * Declared as an inner class so getView can read the activity's completedDays, schedule, today
     * and startDays.
     */
    public class DayLevelAdapter extends ArrayAdapter<DayLevel> {
        private List<DayLevel> dayLevels;
        private Context context;

        public DayLevelAdapter(Context context, List<DayLevel> dayLevels) {
            super(context, 0, dayLevels);
            this.dayLevels = dayLevels;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Items come from the list given to the constructor through ArrayAdapter.
            DayLevel day = getItem(position);
            // Recycled views are reused as they are, so every widget state below is set in both
            // branches.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_gird, parent, false);
            }
            ImageView imgThumb = (ImageView) convertView.findViewById(R.id.imgThumb);
            // Done cells show the _0 image: with 3 done days, positions 0 to 2 do, and position 3
            // shows the image for its dayNo.
            if (completedDays > position) {
                ImageLoader.getInstance().displayImage("assets://Numbers/_0.png", imgThumb);
            } else {
                ImageLoader.getInstance().displayImage(String.format("assets://Numbers/_%s.png", day.dayNo), imgThumb);
            }

            ImageView imgRestDay = (ImageView) convertView.findViewById(R.id.imgRestDay);
            if (MarkedDays.isMarked(day.level, day.dayNo)) {
                imgRestDay.setVisibility(View.VISIBLE);
            } else {
                imgRestDay.setVisibility(View.INVISIBLE);
            }
            // Temporarily move the schedule to this cell's date; it is moved back below.
            schedule.add(Calendar.DAY_OF_MONTH, position);
            TextView txtDay = (TextView) convertView.findViewById(R.id.txtDay);
            // Today's cell is pink; every other one is set back to white, as a recycled view may
            // have been today's.
            if (schedule.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    schedule.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                    schedule.get(Calendar.DATE) == today.get(Calendar.DATE)) {
                txtDay.setTextColor(getResources().getColor(R.color.ab_workout_pink));
            } else {
                txtDay.setTextColor(getResources().getColor(R.color.white));
            }
            // With no start date stored, the date text is hidden.
            if (startDays.year == 0) {
                txtDay.setVisibility(View.INVISIBLE);
            } else {
                txtDay.setVisibility(View.VISIBLE);
                // The first of a month also shows the month: a start of March 30 puts position 2
                // on April 1, shown as 1/4, with + 1 because Calendar.MONTH is zero-based.
                if (1 == schedule.get(Calendar.DATE)) {
                    txtDay.setText(String.format("%d/%d", schedule.get(Calendar.DATE), schedule.get(Calendar.MONTH) + 1));
                } else {
                    txtDay.setText(String.format("%d", schedule.get(Calendar.DATE)));
                }
            }
            // Undoes the shift so the next cell, the date dialog and the click code see the start
            // date again; adding and then removing the same number of days returns the same date.
            schedule.add(Calendar.DAY_OF_MONTH, -position);
            return convertView;
        }
    }
}
