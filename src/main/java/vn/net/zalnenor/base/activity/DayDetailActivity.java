/*
 * Shows one day of a level. The DayLevel passed as EXTRA_DAY selects the Days rows, and
 * DayDetailAdapter lists them with a detail button and a status button on each row. On create,
 * MarkedDays.isMarked decides whether the list or the rest-day layout is shown, and onResume
 * rebuilds the adapter from the database every time, so progress saved by DayDetailPlankActivity
 * appears on return. Exercises must be finished in list order: untimed ones are marked done here
 * with a sound, and timed ones go to DayDetailPlankActivity for a result. A confirm dialog from
 * onRightClick resets progress through DbQueries, and first-time tooltips explain the buttons.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.DayLevel;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.MarkedDays;
import vn.net.zalnenor.base.utility.StringUtils;

public class DayDetailActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.lblTitle)
    TextView titleLabel;

    @Bind(R.id.llRestDay)
    LinearLayout restDayLayout;
    @Bind(R.id.txtRestDay)
    TextView restDayText;

    /**
     * Rows for the current level and day, replaced on each loadDays call; the adapter is built on
     * this same list.
     */
    List<Days> days;
    /**
     * Level and day number from the intent. The header, every query and the adapter's click
     * handlers read it, so it must be set before setupHeader runs.
     */
    DayLevel dayLevel;
    /**
     * Single player for the completion sound. A new one replaces and releases the old one, onPause
     * stops it and onDestroy releases it.
     */
    private MediaPlayer player;

    /**
     * Preference key for the tooltip show count, taken from the class's simple name.
     */
    final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail);
        ButterKnife.bind(this);

        // Must run first, because everything after it reads dayLevel.
        loadDayFromIntent();

        setupHeader();

        // When MarkedDays reports this level and day as marked, only restDayLayout is shown and
        // the list is not filled here; otherwise the list is filled at once.
        if (!MarkedDays.isMarked(dayLevel.level, dayLevel.dayNo)) {
            listView.setVisibility(View.VISIBLE);
            restDayLayout.setVisibility(View.GONE);

            reloadDays();
            prepareRestDay();
        } else {
            listView.setVisibility(View.GONE);
            restDayLayout.setVisibility(View.VISIBLE);
        }

        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate as well as on each return from another screen, so rows changed
        // elsewhere are read again from the database.
        loadDays();
        loadBannerAd();
    }

    /**
     * Shows the congratulations dialog only when the done count equals the total for this level
     * and day. For example, 5 of 5 shows it, while 4 of 5 shows nothing. Its OK button goes back,
     * so finishing the last exercise also leaves this screen.
     */
    private void showCompletion() {
        if (DbQueries.countDoneDays(dayLevel.level, dayLevel.dayNo) == DbQueries.countDays(dayLevel.level, dayLevel.dayNo))
            showInfoDialog("Congratulations", "You have completed today's workout!");
    }

    @Override
    protected void onPause() {
        if (player != null)
            player.stop();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (player != null)
            player.release();
        super.onDestroy();
    }

    private void loadDayFromIntent() {
        // EXTRA_DAY must hold a serialized DayLevel; without extras, dayLevel stays null.
        if (getIntent().getExtras() != null) {
            dayLevel = (DayLevel) getIntent().getSerializableExtra("EXTRA_DAY");
        }
    }

    private void setupHeader() {
        // The total in the title is fixed at 30, whatever the day number.
        setupHeader(R.drawable.btn_back, String.format("DAY %d OF 30", dayLevel.dayNo), R.drawable.btn_reset_level);
        showResetTip();
    }

    // Tips are shown in a chain (reset -> finish -> detail) only the first two times
    private void showResetTip() {
        // Shown while the stored count is 0 or 1. The count goes up when the tip is shown, not
        // when it is dismissed, so leaving the screen partway through the chain still uses up a
        // showing.
        if (2 > AppPrefs.getInstance(this).getShowCount(tag)) {
            new SimpleTooltip.Builder(this).anchorView(findViewById(R.id.imageRight)).text("Click here to reset this day!").gravity(Gravity.BOTTOM).dismissOnOutsideTouch(true).dismissOnInsideTouch(false).modal(true)
                    .typeface(FontUtils.getTypeface(this, 16)).backgroundColor(getResources().getColor(R.color.ab_workout_pink)).arrowColor(getResources().getColor(R.color.ab_workout_pink)).textColor(getResources().getColor(R.color.white)).onDismissListener(new SimpleTooltip.OnDismissListener() {
                @Override
                public void onDismiss(SimpleTooltip tooltip) {
                    // Each tip opens the next only when it is dismissed, so the tips appear one at
                    // a time.
                    showFinishTip();
                }
            }).build().show();
            AppPrefs.getInstance(this).increaseShowCount(tag);
        }
    }

    private void showFinishTip() {
        // findViewById returns the first match in the window, so this tip points at the status
        // button of the first laid-out list row.
        new SimpleTooltip.Builder(this).anchorView(findViewById(R.id.imgComplete)).text("Click here to finish the excercise or setup timer for plank excercise!").gravity(Gravity.BOTTOM).dismissOnOutsideTouch(true).dismissOnInsideTouch(false).modal(true)
                .typeface(FontUtils.getTypeface(this, 16)).backgroundColor(getResources().getColor(R.color.ab_workout_pink)).arrowColor(getResources().getColor(R.color.ab_workout_pink)).textColor(getResources().getColor(R.color.white)).onDismissListener(new SimpleTooltip.OnDismissListener() {
            @Override
            public void onDismiss(SimpleTooltip tooltip) {
                showDetailTip();
            }
        }).build().show();
    }

    private void showDetailTip() {
        new SimpleTooltip.Builder(this).anchorView(findViewById(R.id.imgView)).text("Click here to view detail of the excercise!").gravity(Gravity.BOTTOM).dismissOnOutsideTouch(true).dismissOnInsideTouch(false).modal(true)
                .typeface(FontUtils.getTypeface(this, 16)).backgroundColor(getResources().getColor(R.color.ab_workout_pink)).arrowColor(getResources().getColor(R.color.ab_workout_pink)).textColor(getResources().getColor(R.color.white)).build().show();
    }

    private void prepareRestDay() {
    }

    @Override
    protected void onRightClick() {
        // Touching outside does not close it, so the user has to pick one of the two buttons.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.dialogLoingoTitle)).setText("Confirm");
        ((TextView) dialog.findViewById(R.id.dialogTxt)).setText("Do you want reset this level begin this day?");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTxt));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnCloseApp));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls DbQueries.resetDaysFrom with this level and day, then rebuilds the list
                // from the database so the rows match the new state.
                DbQueries.resetDaysFrom(dayLevel.level, dayLevel.dayNo);
                reloadDays();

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

    private void reloadDays(){
        loadDays();
    }

    private void loadDays() {
        // Queries fresh rows and builds a new adapter each time rather than updating the old one,
        // so status icons and click handlers are recreated from the saved state.
        days = DbQueries.getDaysByLevelAndDay(dayLevel.level, dayLevel.dayNo);
        DayDetailAdapter adapter = new DayDetailAdapter(this, days);
        listView.setAdapter(adapter);
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, titleLabel);
        FontUtils.setTypeface(this, 18, restDayText);
    }

    /**
     * Inner rather than static, so its click handlers can use dayLevel, player and the activity's
     * startActivity calls. It also keeps its own reference to the list it was given.
     */
    public class DayDetailAdapter extends ArrayAdapter<Days> {
        private List<Days> days;
        private Context context;

        public DayDetailAdapter(Context context, List<Days> values) {
            super(context, 0, values);
            this.days = values;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Days day = getItem(position);
            // Looked up on every bind, both for the row text and for the detail screen, so each
            // row that scrolls into view costs one query.
            final Exercises exercise = DbQueries.getExerciseById(day.exId);

            // Recycled rows are reused as they are, so every view in them is set again below.
            if (convertView == null)
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_day_detail, parent, false);

            TextView dayText = (TextView) convertView.findViewById(R.id.txtName);

            // Exercises that MarkedDays enables are timed: countEx is formatted as a duration and
            // every "secs " is removed from the name. Other exercises show the plain count, so
            // countEx 20 gives "20" followed by the name.
            if (MarkedDays.isEnabled(day.exId))
                dayText.setText(String.format("%s %s", StringUtils.formatDuration(day.countEx), exercise.name.replace("secs ", "")));
            else
                dayText.setText(String.format("%d %s", day.countEx, exercise.name));
            FontUtils.setTypeface(context, 17, dayText);

            ImageView imgDetail = (ImageView) convertView.findViewById(R.id.imgView);
            imgDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DayDetailActivity.this, ExcercisesDetailActivity.class);
                    // The Exercises object is passed whole as a serializable extra.
                    intent.putExtra("EXTRA_EXCERCISES", exercise);
                    startActivity(intent);
                }
            });

            ImageView imgStatus = (ImageView) convertView.findViewById(R.id.imgComplete);
            // Status 0 means not done. The row gets a timer icon for timed exercises or a select
            // icon otherwise, plus a click handler.
            if (day.status == 0) {
                if (MarkedDays.isEnabled(day.exId))
                    imgStatus.setImageResource(R.drawable.btn_timer_plank);
                else
                    imgStatus.setImageResource(R.drawable.btn_select_e);

                imgStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enforces list order. With 2 exercises done, positions 0 to 2 can be
                        // tapped and position 3 gets the error. The check compares against a
                        // count, so it relies on the done rows being the leading ones.
                        if (position > DbQueries.countDoneDays(dayLevel.level, dayLevel.dayNo)) {
                            // Goes to BaseActivity's showInfoDialog, not this class's override, so
                            // this error skips the override's back step and ad.
                            DayDetailActivity.super.showInfoDialog("Error", "Please fisrt complete all previous exercises!!!");
                            return;
                        }

                        if (MarkedDays.isEnabled(day.exId)) {
                            Intent intent = new Intent(DayDetailActivity.this, DayDetailPlankActivity.class);
                            intent.putExtra("EXTRA_DAY", day);
                            // onActivityResult matches request code 10110 to run showCompletion.
                            startActivityForResult(intent, 10110);

                        } else {
                            // The previous player is released first, so only one is held at a
                            // time.
                            if (player != null)
                                player.release();
                            player = MediaPlayer.create(DayDetailActivity.this, R.raw.complete);
                            player.setLooping(false);
                            player.start();

                            // When this is the last row (for example, position 4 of 5 rows), the
                            // day level is marked done too, before the exercise itself.
                            if (position + 1 == DbQueries.countDays(dayLevel.level, dayLevel.dayNo))
                                DbQueries.markDayLevelDone(dayLevel.level, dayLevel.dayNo);
                            DbQueries.markDayExerciseDone(day.level, day.dayNo, day.exId);
                            // Rebuilds the list so this row now shows the done icon and has no
                            // click handler.
                            loadDays();
                            // Runs after the database update, so the done count already includes
                            // this exercise.
                            showCompletion();
                        }
                    }
                });
            } else {
                // Done rows get no click listener, so one that a recycled view holds from an
                // earlier bind is cleared.
                imgStatus.setImageResource(R.drawable._0);
                imgStatus.setOnClickListener(null);
            }

            return convertView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as backing out of the timer, shows nothing. The
        // list is rebuilt anyway by onResume, which comes after this callback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // returned from the plank timer screen
                case 10110:
                    showCompletion();

                    break;
            }
        }
    }

    @Override
    void showInfoDialog(String title, String content) {
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes it; only the OK button does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogContent));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // OK also leaves this screen, then shows an interstitial ad unless the purchase
                // flag is set.
                DayDetailActivity.this.onBackPressed();

                if (!AppPrefs.getInstance(DayDetailActivity.this).isPurchased())
                    app.showInterstitialAd();
            }
        });
        dialog.show();
    }
}
