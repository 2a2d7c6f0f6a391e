/*
 * Runs the countdown for one timed exercise. onCreate reads the Days row, plays the countdown
 * sound and starts a Timer whose first tick comes 3 s later, then one per second. Each tick hops
 * to the UI thread, decrements remaining and calls completeDay once the value is at or below zero.
 * togglePause and onPause cancel the Timer, and resuming creates a new one that continues from
 * remaining. The tick, the buttons and the lifecycle methods all share remaining, timer, running
 * and player.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vacify.android.app30dayplank.R;

import java.util.Timer;
import java.util.TimerTask;

import vn.net.zalnenor.base.dbmanager.DbQueries;
import vn.net.zalnenor.base.dbmanager.model.Days;
import vn.net.zalnenor.base.dbmanager.model.Exercises;
import vn.net.zalnenor.base.utility.FontUtils;

/**
 * Counts down day.countEx seconds for a timed exercise. At zero, or when skipped, it marks the
 * exercise done, and the day once all its exercises are, and returns RESULT_OK.
 */
public class DayDetailPlankActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleLabel;
    @Bind(R.id.txtSumary)
    TextView summaryLabel;
    @Bind(R.id.txtCount)
    TextView countLabel;
    @Bind(R.id.skip)
    TextView skipButton;
    @Bind(R.id.btnStop)
    ImageView stopButton;

    Days day;
    /**
     * Seconds left. It is kept across pauses, so a new Timer continues where the old one stopped.
     */
    int remaining;
    Timer timer;
    private MediaPlayer player;
    /**
     * Starts as true because onCreate starts the countdown; togglePause flips it as the current
     * state.
     */
    boolean running = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_detail_plank);
        ButterKnife.bind(this);

        loadDayFromIntent();

        setupHeader();
        initCountdown();
        setupTimerView();
        applyFonts();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadBannerAd();
    }

    @Override
    protected void onPause() {

        if (player != null)
            player.stop();

        // timer is set in onCreate, so it is never null here. After a pause the countdown does not
        // resume by itself: it shows as paused, and one tap on stop resumes it.
        timer.cancel();
        running = false;
        stopButton.setImageResource(R.drawable.ex_resume);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (player != null)
            player.release();
        super.onDestroy();
    }

    private void loadDayFromIntent() {
        if (getIntent().getExtras() != null) {
            day = (Days) getIntent().getSerializableExtra("EXTRA_DAY");

        }
    }

    private void setupHeader() {
        setupHeader(R.drawable.btn_back, String.format("DAY %d OF 30", day.dayNo), 0);
    }

    private void setupTimerView() {
    }

    @OnClick(R.id.skip)
    public void completeDay() {
        // ignore clicks closer than 1.3 s to the previous one
        if (SystemClock.elapsedRealtime() - app.lastClickTime < 1300L)
            return;

        app.lastClickTime = SystemClock.elapsedRealtime();

        DbQueries.markDayExerciseDone(day.level, day.dayNo, day.exId);
        // The day is marked done once its last exercise is.
        if (DbQueries.countDoneDays(day.level, day.dayNo) == DbQueries.countDays(day.level, day.dayNo))
            DbQueries.markDayLevelDone(day.level, day.dayNo);

        if (player != null)
            player.release();

        player = MediaPlayer.create(DayDetailPlankActivity.this, R.raw.complete);
        player.setLooping(false);
        player.start();

        // Stops further ticks, which would otherwise call this again every second while remaining
        // is at or below zero.
        timer.cancel();

        // The screen goes back one second later. setResult below runs before that, so the caller
        // still receives RESULT_OK.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1000);

        setResult(RESULT_OK, new Intent());
    }

    @OnClick(R.id.btnCancel)
    public void cancelExercise() {
        // No result is set, so the caller gets RESULT_CANCELED and shows nothing; onPause then
        // cancels the timer.
        running = false;
        onBackPressed();
    }

    @OnClick(R.id.btnStop)
    public void togglePause() {
        running = !running;

        if (running) {
            stopButton.setImageResource(R.drawable.ex_pause);
            // A cancelled Timer cannot be scheduled again, so startTimer makes a new one, whose
            // first tick comes after half a second.
            startTimer(500);

        } else {
            stopButton.setImageResource(R.drawable.ex_resume);

            if (player != null)
                player.stop();

            timer.cancel();
        }
    }

    private void initCountdown() {
        Exercises ex = DbQueries.getExerciseById(day.exId);
        summaryLabel.setText(String.format("%d %s", day.countEx, ex.name));
        countLabel.setText(String.format("%d", day.countEx));

        player = MediaPlayer.create(this, R.raw.timer321);
        player.setLooping(false);
        player.start();

        remaining = day.countEx;
        // For example, countEx 30 shows 30. The first tick after 3 s shows 29, and the 30th tick,
        // at 32 s, shows 0 and completes.
        startTimer(3000);
    }

    private void startTimer(int delay) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread; the view update and completeDay run on
                // the UI thread, which the views require.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countLabel.setText(String.format("%d", --remaining));

                        // If a click landed within 1.3 s before zero, completeDay returns at once
                        // and the timer keeps ticking. The next tick, now below zero, then tries
                        // again.
                        if (remaining <= 0) {
                            completeDay();
                        }
                    }
                });
            }
        }, delay, 1000);
    }

    private void applyFonts() {
        FontUtils.setTypeface(this, 16, titleLabel);
        FontUtils.setTypeface(this, 16, summaryLabel);
        FontUtils.setTypeface(this, 16, countLabel);
        FontUtils.setTypeface(this, 17, skipButton);
    }
}
