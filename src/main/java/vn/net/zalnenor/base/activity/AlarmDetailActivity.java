/*
 * Shows one alarm for editing or creation, saves it as an Events row and requests rescheduling.
 * onCreate binds the views, reads the event and mode from the intent, seeds the time label and day
 * boxes, and then applies fonts. This order matters because setupMode and setupTimeAndDays write
 * to bound views and read event. The shared calendar holds the chosen hour and minute, and the
 * seven day boxes hold the repeat pattern. buildRepeatDays turns the boxes into a comma list, and
 * setSelectedDays turns such a list back into box states and a summary label. onRightClick writes
 * the time and pattern to the database.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vacify.android.app30dayplank.R;

import java.util.Calendar;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;
import vn.net.zalnenor.base.utility.ChartPalette;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.view.TimePickerView;

public class AlarmDetailActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleLabel;

    @Bind(R.id.textViewTime)
    TextView timeText;

    @Bind(R.id.linearLayoutMain)
    LinearLayout mainLayout;

    @Bind(R.id.checkboxEnable)
    CheckBox enableCheckBox;

    @Bind(R.id.llSelectDays)
    LinearLayout repeatLayout;

    @Bind(R.id.checkboxSun)
    CheckBox sunCheckBox;

    @Bind(R.id.checkboxMon)
    CheckBox monCheckBox;

    @Bind(R.id.checkboxTue)
    CheckBox tueCheckBox;

    @Bind(R.id.checkboxWed)
    CheckBox wedCheckBox;

    @Bind(R.id.checkboxThu)
    CheckBox thuCheckBox;

    @Bind(R.id.checkboxFri)
    CheckBox friCheckBox;

    @Bind(R.id.checkboxSat)
    CheckBox satCheckBox;

    @Bind(R.id.txtRepeatDays)
    TextView repeatDaysText;

    @Bind(R.id.imageRight)
    ImageView rightImage;

    /**
     * 1 edits the event passed in the intent and 2 creates a new one; the value selects the branch
     * in setupMode and in onRightClick.
     */
    int mode;

    /**
     * The row passed in under EXTRA_EVENT, or null when reading it failed.
     */
    Events event;

    /**
     * Only HOUR_OF_DAY and MINUTE are read from this calendar. They start at the current time and
     * are overwritten from the event or from the time picker.
     */
    private Calendar calendar = Calendar.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ghichu);
        // Binding must come before the setup calls below, which all touch the bound views.
        ButterKnife.bind(this);

        readIntentExtras();

        setupMode();

        setupTimeAndDays();

        prepareView();

        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }

    // mode 1 edits an existing alarm, mode 2 adds a new one
    private void setupMode() {
        switch (mode) {
            case 1:
                setupHeader(R.drawable.btn_back, "UPDATE ALARM", R.drawable.btn_text_update);
                rightImage.setPadding(0, 0, 10, 0);
                if (event.enable == 1) {
                    enableCheckBox.setChecked(true);
                } else {
                    enableCheckBox.setChecked(false);
                }
                break;
            case 2:
                setupHeader(R.drawable.btn_back, "ADD ALARM", R.drawable.btn_text_add);
                enableCheckBox.setChecked(true);
                sunCheckBox.setChecked(true);
                monCheckBox.setChecked(true);
                tueCheckBox.setChecked(true);
                wedCheckBox.setChecked(true);
                thuCheckBox.setChecked(true);
                friCheckBox.setChecked(true);
                satCheckBox.setChecked(true);
                // With all seven boxes checked, the string holds seven "true" values, so the
                // summary reads "Everyday".
                setSelectedDays(buildRepeatDays().split(","));
                break;
        }
    }

    private void prepareView() {

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Ignores the press when less than 1000 ms have passed since app.lastClickTime. For
        // example, a last click at 5000 ms and a press at 5600 ms gives 600, so nothing is saved.
        if (1000L > (SystemClock.elapsedRealtime() - app.lastClickTime)) {
            return;
        }

        if (2 == mode) {
            // Builds a fresh row from the calendar's hour and minute, the enable box as 1 or 0,
            // and the repeat string.
            Events entry = new Events();
            entry.id = null;
            entry.ehour = calendar.get(Calendar.HOUR_OF_DAY);
            entry.eminute = calendar.get(Calendar.MINUTE);
            entry.enable = enableCheckBox.isChecked() ? 1 : 0;
            entry.edays = buildRepeatDays();

            entry.save();
        } else if (1 == mode) {

            // Existing alarms are cancelled before the row changes. The stored record is then
            // fetched by id and updated in place.
            AlarmManagerHelper.cancelAlarms(this);

            Events entry = DbQueries.getEventById(event.id);
            entry.ehour = calendar.get(Calendar.HOUR_OF_DAY);
            entry.eminute = calendar.get(Calendar.MINUTE);
            entry.enable = enableCheckBox.isChecked() ? 1 : 0;
            entry.edays = buildRepeatDays();
            entry.save();
        }

        // Scheduling is requested only after the save in either branch, and then the screen
        // closes.
        AlarmManagerHelper.scheduleAlarms(this);

        onBackPressed();
    }

    @OnClick(R.id.rlTime)
    public void onTimeClick() {
        if (1000L > (SystemClock.elapsedRealtime() - app.lastClickTime)) {
            return;
        }
        // Within this class only this handler stamps lastClickTime, so it starts the 1000 ms
        // window that the other guarded handlers check.
        app.lastClickTime = SystemClock.elapsedRealtime();
        showTimePickerDialog();
    }

    @OnClick(R.id.rlRepeat)
    public void onRepeatClick() {
        // Uses the same 1000 ms guard as onTimeClick; the day panel then flips between VISIBLE and
        // GONE.
        if (1000L > (SystemClock.elapsedRealtime() - app.lastClickTime)) {
            return;
        }
        if (repeatLayout.getVisibility() == View.VISIBLE) {
            repeatLayout.setVisibility(View.GONE);
        } else {
            repeatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The CheckBox has already toggled itself when this runs, so buildRepeatDays reads the new
     * state and the summary is recomputed. The seven day handlers differ only in which box
     * triggers them.
     */
    @OnClick(R.id.checkboxSun)
    public void onSelectDay1() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxMon)
    public void onSelectDay2() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxTue)
    public void onSelectDay3() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxWed)
    public void onSelectDay4() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxThu)
    public void onSelectDay5() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxFri)
    public void onSelectDay6() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    @OnClick(R.id.checkboxSat)
    public void onSelectDay7() {
        setSelectedDays(buildRepeatDays().split(","));
    }

    private void readIntentExtras() {
        Bundle b = getIntent().getExtras();

        try {
            // A missing bundle or extra makes this line or the next throw. The catch turns that
            // into a null event, and the calendar keeps the current time.
            event = (Events) b.getSerializable("EXTRA_EVENT");
            calendar.set(Calendar.HOUR_OF_DAY, event.ehour);
            calendar.set(Calendar.MINUTE, event.eminute);
        } catch (Exception ex) {
            event = null;
        }

        try {
            // If getExtras returned null, getInt throws and the mode falls back to 2 (add).
            mode = b.getInt("EXTRA_MODE");
        } catch (Exception ex) {
            mode = 2;
        }
    }

    private void setupTimeAndDays() {
        refreshTime();
        // Without an event, the boxes stay as setupMode left them.
        if (event != null) {
            setSelectedDays(event.edays.split(","));
        }
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 17, titleLabel);

        FontUtils.applyTypefaceRecursively(this, mainLayout, 16);
    }

    private void showTimePickerDialog() {
        // The dialog cannot be dismissed by back or by an outside touch, so it closes only through
        // its Close or Choose buttons.
        final Dialog dialog = new Dialog(this, R.style.FullHeightLight);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_time_picker);

        final TimePickerView timePicker = (TimePickerView) dialog.findViewById(R.id.timePicker);
        // The picker opens on the time currently held in the calendar.
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText("Time");

        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnChoose));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        // Close discards the picker's value and leaves the calendar unchanged.
        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogBtnChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Choose copies the picked hour and minute into the calendar before refreshing the
                // label. The value reaches the database only later, through onRightClick.
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
                refreshTime();
            }
        });

        dialog.show();
    }

    private void refreshTime() {
        formatTimeText();
    }

    private void formatTimeText() {
        // Zero-pads both parts, so hour 7 and minute 5 show as "07:05".
        timeText.setText(String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    // Comma-separated checked states, Sunday first
    private String buildRepeatDays() {
        // The order runs Sunday through Saturday and matches the indexes setSelectedDays uses. For
        // example, only Sun and Mon checked gives "true,true,false,false,false,false,false".
        String result = "";
        result += sunCheckBox.isChecked() + ",";
        result += monCheckBox.isChecked() + ",";
        result += tueCheckBox.isChecked() + ",";
        result += wedCheckBox.isChecked() + ",";
        result += thuCheckBox.isChecked() + ",";
        result += friCheckBox.isChecked() + ",";
        result += satCheckBox.isChecked();
        return result;
    }

    /**
     * Reads the list by index. An entry equal to "true" appends ChartPalette.dayNames[i] to the
     * summary, joined with ", ", and checks box i; any other entry leaves its box unchanged.
     */
    private void setSelectedDays(String days[]) {
        String result = "";
        for (int i = 0; i < days.length; i++) {
            if (Boolean.TRUE.toString().equals(days[i])) {
                if (result.length() > 0) {
                    result += ", " + ChartPalette.dayNames[i];
                } else {
                    result += ChartPalette.dayNames[i];
                }
                if (i == 0) {
                    sunCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 1) {
                    monCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 2) {
                    tueCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 3) {
                    wedCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 4) {
                    thuCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 5) {
                    friCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
                if (i == 6) {
                    satCheckBox.setChecked(Boolean.parseBoolean(days[i]));
                }
            }
        }

        // No true entry shows "Once". Seven names joined by six ", " separators split on "," into
        // 7 parts, which shows "Everyday". Otherwise the joined names are shown, for example
        // dayNames[0] + ", " + dayNames[1].
        if (result.length() == 0) {
            repeatDaysText.setText("Once");
        } else if (result.split(",").length == 7) {
            repeatDaysText.setText("Everyday");
        } else {
            repeatDaysText.setText(result);
        }
    }
}
