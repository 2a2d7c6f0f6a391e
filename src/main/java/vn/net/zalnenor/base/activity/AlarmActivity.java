/*
 * Shows the stored alarms as a list, lets the user add one, open one for editing, delete them in
 * an edit mode, and switch to the other tabs. onCreate binds the views, sets the header, attaches
 * an adapter over an empty list and wires the tab buttons. onResume reloads the alarms from
 * DbQueries.getSortedEvents, so changes made in AlarmDetailActivity appear when the user returns.
 * The editMode flag is shared between the header's left button and the adapter rows: it sets each
 * row's icon, whether that icon deletes, and whether tapping a row opens the detail screen.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import java.util.ArrayList;
import java.util.List;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Events;
import vn.net.zalnenor.base.utility.ChartPalette;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.alarm.AlarmManagerHelper;

public class AlarmActivity extends BaseActivity
{
    @Bind(R.id.btnChallenges)
    ImageView challengesButton;
    @Bind(R.id.btnExcercises)
    ImageView exercisesButton;
    @Bind(R.id.btnAlarm)
    ImageView alarmButton;
    @Bind(R.id.btnInfor)
    ImageView inforButton;
    @Bind(R.id.btnMore)
    ImageView moreButton;
    @Bind(R.id.lblTitle)
    TextView titleLabel;
    @Bind(R.id.txtNoAlarm)
    TextView noAlarmText;
    @Bind(R.id.listViewAlarm)
    ListView alarmListView;

    @Bind(R.id.imageLeft)
    ImageView leftImage;
    /**
     * The adapter keeps the list that createAdapter passed to it. After a refresh, alarms points
     * to the query result, while the adapter holds copies of its items in its own original list.
     */
    AlarmAdapter alarmAdapter;
    private List<Events> alarms;

    /**
     * Starts false, is flipped only by onLeftClick, and getView reads it each time it builds a
     * row.
     */
    private boolean editMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        // Binding must come before the setup calls below, because each of them dereferences bound
        // view fields.
        ButterKnife.bind(this);
        setupHeader();
        initAdapter();
        initNavigation();
        applyFonts();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, picks up alarms that were added, edited
        // or deleted on the detail screen.
        refreshAlarms();

        loadBannerAd();
    }

    private void setupHeader() {
        setupHeader(R.drawable.icon_edit, "ALARM", R.drawable.icon_add);
        alarmButton.setImageResource(R.drawable.tab3_1);
    }

    private void initNavigation() {
        setNavigationListeners();
    }

    private void setNavigationListeners() {
        challengesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce shared through app.lastClickTime: a tap counts only if at least 1000 ms
                // have passed since the last accepted one. For example, last accepted at 5000 and
                // tap at 5800 gives 800, so it is ignored; a tap at 6000 passes. elapsedRealtime
                // is not affected by changes to the wall clock.
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - app.lastClickTime >= 1000) {
                    app.lastClickTime = SystemClock
                            .elapsedRealtime();
                    Intent intent = new Intent(AlarmActivity.this, ChallengesActivity.class);
                    AlarmActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                    // Finishing on each tab switch keeps tab activities from piling up, so Back in
                    // the new tab does not return here.
                    AlarmActivity.this.finish();
                }
            }
        });
        exercisesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - app.lastClickTime >= 1000) {
                    app.lastClickTime = SystemClock
                            .elapsedRealtime();
                    Intent intent = new Intent(AlarmActivity.this, ExcercisesActivity.class);
                    AlarmActivity.this.startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                    AlarmActivity.this.finish();
                }
            }
        });
        // The Info and More tabs open without the slide animation that the first two tabs use.
        inforButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - app.lastClickTime >= 1000) {
                    app.lastClickTime = SystemClock
                            .elapsedRealtime();
                    Intent intent = new Intent(AlarmActivity.this, InforActivity.class);
                    AlarmActivity.this.startActivity(intent);
                    AlarmActivity.this.finish();
                }
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = SystemClock.elapsedRealtime();
                if (currentTime - app.lastClickTime >= 1000) {
                    app.lastClickTime = SystemClock
                            .elapsedRealtime();
                    Intent intent = new Intent(AlarmActivity.this, MoreActivity.class);
                    AlarmActivity.this.startActivity(intent);
                    AlarmActivity.this.finish();
                }
            }
        });
    }

    private void initAdapter() {
       createAdapter();
    }

    private void createAdapter() {
        // Starts empty; onResume fills it through refreshAlarms.
        alarms=new ArrayList<>();
        alarmAdapter= new AlarmAdapter(this,alarms);
        alarmListView.setAdapter(alarmAdapter);
    }

    private void refreshAlarms() {
        // Clearing first is required, otherwise each resume would append the same alarms again.
        alarmAdapter.getItems().clear();

        alarms= DbQueries.getSortedEvents();
        // With no alarms, the empty-state text replaces the list view, which is hidden with GONE.
        if (alarms.size()==0)
        {
            noAlarmText.setVisibility(View.VISIBLE);
            alarmListView.setVisibility(View.GONE);
        }
        else
        {
            noAlarmText.setVisibility(View.GONE);
            alarmListView.setVisibility(View.VISIBLE);
            alarmAdapter.addAll(alarms);
            alarmAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ArrayAdapter is given resource 0 because getView inflates its own row layout. items is the
     * same list given to super, so clearing it through getItems empties the adapter.
     */
    public class AlarmAdapter extends ArrayAdapter<Events>
    {
        private List<Events> items;
        private Context context;
        public AlarmAdapter(Context context, List<Events> items) {
            super(context, 0, items);
            this.items = items;
            this.context = context;
        }

        public List<Events> getItems() {
            return items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Events event = getItem(position);
            if (convertView == null) {
                // If there's no view to re-use, inflate a brand new view for row
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_ghichu, parent, false);
            }

            TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            TextView tvDays = (TextView) convertView.findViewById(R.id.txtDays);

            TextView tvStatus = (TextView) convertView.findViewById(R.id.txtStatus);
            FontUtils.setTypeface(context, 16, tvTitle);
            FontUtils.setTypeface(context, 16, tvDays);
            FontUtils.setTypeface(context, 16, tvStatus);
            // Populate the data into the template view using the data object
            tvTitle.setText(String.format("%02d:%02d",event.ehour,event.eminute));
            // An enable value of 1 shows ON; any other value shows OFF.
            if (event.enable==1)
                tvStatus.setText("ON");
            else
                tvStatus.setText("OFF");

            // edays holds comma-separated flags; flag i maps to ChartPalette.dayNames[i], and only
            // the exact text "true" selects that day. For example,
            // "true,false,true,false,false,false,false" shows dayNames[0] + ", " + dayNames[2].
            String[] dayFlags=event.edays.split(",");
            String showDays="";
            for (int i=0; i<dayFlags.length; i++)
            {
                if ("true".equals(dayFlags[i]))
                {
                    if (showDays.length()>0)
                        showDays+=", "+ ChartPalette.dayNames[i];
                    else
                        showDays +=ChartPalette.dayNames[i];
                }
            }
            // No selected day means the alarm is shown as "Once".
            if (showDays.length()==0)
                tvDays.setText("Once");
            else
            {
                // Counts the selected days by splitting on commas: all 7 selected gives 7 pieces
                // and shows "Everyday"; fewer shows the joined names.
                String s[]=showDays.split(",");
                if (s.length==7)
                    tvDays.setText("Everyday");
                else
                    tvDays.setText(showDays);
            }

            FontUtils.setTypeface(AlarmActivity.this, 16, tvTitle);
            FontUtils.setTypeface(AlarmActivity.this, 16, tvDays);
            FontUtils.setTypeface(AlarmActivity.this, 16, tvStatus);

            ImageView imgDelete = (ImageView) convertView.findViewById(R.id.imgDelete);
            // Recycled rows may come from either mode, so both branches set the icon and the
            // listener again.
            if (editMode)
            {
                imgDelete.setImageResource(R.drawable.btn_close);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(event);
                    }
                });
            }
            else
            {
                imgDelete.setImageResource(R.drawable.muiten);
                // A recycled row may still carry the delete listener from edit mode
                imgDelete.setOnClickListener(null);
                // setOnClickListener makes a view clickable even when given null, so clickable is
                // turned off afterwards. Taps on the arrow icon then reach the row's own listener.
                imgDelete.setClickable(false);
            }

            // Outside edit mode, a row tap opens AlarmDetailActivity with the event and EXTRA_MODE
            // 1. In edit mode a row tap does nothing, and only the delete icon acts.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editMode)
                    {
                        Intent intent= new Intent(AlarmActivity.this,AlarmDetailActivity.class);
                        intent.putExtra("EXTRA_EVENT",event);
                        intent.putExtra("EXTRA_MODE",1);
                        startActivity(intent);
                    }
                }
            });

            // Return the completed view to render on screen
            return convertView;
        }
    }
    private void applyFonts() {
        FontUtils.setTypeface(this,  17, titleLabel);
        FontUtils.setTypeface(this, 16, noAlarmText);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it shows the close-confirmation dialog instead.
        showCloseConfirmDialog();
    }

    @Override
    protected void onLeftClick() {
        // The left header icon shows "done" while editing and "edit" otherwise. The refresh
        // rebuilds the rows so each one takes the new mode.
        editMode=!editMode;
        if (editMode)
        {
            leftImage.setImageResource(R.drawable.icon_done);
        }
        else
        {
            leftImage.setImageResource(R.drawable.icon_edit);
        }
        refreshAlarms();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Opens the detail screen with no extras, unlike a row tap, which passes EXTRA_EVENT and
        // EXTRA_MODE 1.
        openActivity(AlarmDetailActivity.class);

    }
    protected void showDeleteDialog(final Events event)
    {
        // Reuses the clear-confirm dialog layout. Its dialogBtnCloseApp button confirms the delete
        // and dialogBtnDonotCloseApp cancels it.
        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_dialog_clear_confirm);
        // A transparent window background lets the layout's own background show, and the dialog
        // fills the screen width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        TextView dialogTxt=(TextView) dialog.findViewById(R.id.dialogTxt);
        dialogTxt.setText("Do you want delete this?");
        // Fonts
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogLoingoTitle));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogTxt));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp));
        FontUtils.setTypeface(this, 16, (TextView) dialog.findViewById(R.id.dialogBtnCloseApp));

        dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of steps: cancel the scheduled alarms, delete the event, schedule alarms
                // again, then redraw. This way scheduling runs only after the event is gone from
                // storage.
                dialog.dismiss();

                AlarmManagerHelper.cancelAlarms(AlarmActivity.this);
                event.delete();
                AlarmManagerHelper.scheduleAlarms(AlarmActivity.this);
                refreshAlarms();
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
}
