package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontUtils;
import vn.net.zalnenor.base.utility.StringUtils;
import vn.net.zalnenor.base.utility.TextHelper;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.textViewCopyright)
    TextView copyrightView;

    private final Handler handler = new Handler();

    static {
        // A missing library is only logged; the native getString then cannot run and the stored
        // code stays empty.
        try {
            System.loadLibrary("base");
        } catch (UnsatisfiedLinkError e) {
            Log.e("SplashActivity", "WARNING: Could not load native library: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        setupViews();

        // finish runs right after starting the next screen, removing the splash from the back
        // stack. Leaving the splash first cancels this (onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, ChallengesActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setupViews() {
        showCopyright();
        ensureSettingsStored();
    }

    private void showCopyright() {
        copyrightView.setText(getString(R.string.copyright));
        FontUtils.setTypeface(this, 17, copyrightView);
    }

    // Stores the value from the native library on first launch
    private void ensureSettingsStored() {
        // The value is written only while the stored code is empty, so later launches keep the
        // first one.
        if (StringUtils.isEmpty(AppPrefs.getInstance(this).getCode())) {
            try {
                AppPrefs.getInstance(this).setCode(TextHelper.convert(StringUtils.normalizeCode(getString())));
            } catch (UnsatisfiedLinkError e) {
                Log.e("SplashActivity", "WARNING: native getString is not available: " + e.getMessage());
            }
        }
    }

    public native String getString();
}
