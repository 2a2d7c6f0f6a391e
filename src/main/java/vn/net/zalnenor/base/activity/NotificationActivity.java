/*
 * Opens SplashActivity when the app reports no current activity name, then closes itself either
 * way.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.StringUtils;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (StringUtils.isEmpty(((MyApplication) getApplication()).getCurrentActivityName())) {
            startActivity(new Intent(NotificationActivity.this, SplashActivity.class));
        }

        // Finishing at once keeps this screen off the back stack.
        finish();
    }
}
