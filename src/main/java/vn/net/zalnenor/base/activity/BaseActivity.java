/*
 * Base Activity for screens that share header wiring, slide transitions, dialogs and ad handling.
 * onCreate caches the MyApplication instance in app and keeps the screen on. onUserInteraction and
 * loadBannerAd depend on app, so a subclass must call super.onCreate first. startActivity,
 * startActivityForResult and onBackPressed each add a slide animation and call
 * setLeavingApp(false), but the close-confirm dialog exits through the framework's back handling
 * and skips both. Subclasses customise the header through onLeftClick and onRightClick and decide
 * when to call loadBannerAd.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.vacify.android.app30dayplank.R;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.DebugLog;
import vn.net.zalnenor.base.utility.FontUtils;

/**
 * BaseActivity includes methods shared by all Activities, as follows:
 * - setupHeader: Set up the header with left icon, title and right icon.
 * - showToast: Show simple toast.
 * - openActivity: To open other Activity from current Activity.
 * - showCloseConfirmDialog / showInfoDialog: Show custom dialogs.
 * - openPlayStore: open the publisher's page in the store
 * - loadBannerAd : load banner ads to display
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * The Bundle handed to onCreate, which Android passes as null on a fresh start.
	 */
	Bundle savedState;

	/**
	 * Assigned by setupHeader and null until a subclass calls it.
	 */
	protected View headerLayout;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedBundle) {
		super.onCreate(savedBundle);
		savedState = savedBundle;
		app = (MyApplication) getApplication();

		// Keeps the display awake while this activity's window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Screens are tracked under the fully qualified name of the concrete subclass.
		getMyApplication().trackScreen(this.getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Get the application instance.
	 */
	protected MyApplication getMyApplication() {
		return (MyApplication) getApplication();
	}

	/**
	 * Sends an empty screen name; in this class it is called only just before leaving from the
	 * close-confirm dialog.
	 */
	protected void resetScreenName() {
		getMyApplication().trackScreen("");
	}

	/**
	 * A value of 0 for leftIcon or rightIcon means no icon. The content view must already be set,
	 * because every header view is looked up by id.
	 */
	protected void setupHeader(int leftIcon, String title, int rightIcon) {
		// setup header
		headerLayout = findViewById(R.id.layoutHeader);

		ImageView imageLeft = (ImageView) findViewById(R.id.imageLeft);
		// A missing left icon is made INVISIBLE so it still takes up its space, while a missing
		// right icon below is GONE and collapses.
		if (leftIcon == 0) {
			imageLeft.setVisibility(View.INVISIBLE);

		} else {
			imageLeft.setVisibility(View.VISIBLE);
			imageLeft.setImageResource(leftIcon);
			// The back drawable always goes back; any other left icon defers to onLeftClick.
			if (R.drawable.btn_back == leftIcon) {
				imageLeft.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
			} else {
				imageLeft.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						onLeftClick();
					}
				});
			}
		}

		TextView lblTitle = (TextView) findViewById(R.id.lblTitle);
		lblTitle.setText(title);

		ImageView imageRight = (ImageView) findViewById(R.id.imageRight);
		if (rightIcon == 0) {
			imageRight.setVisibility(View.GONE);
		} else {
			imageRight.setVisibility(View.VISIBLE);
			imageRight.setImageResource(rightIcon);
			imageRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onRightClick();
				}
			});
		}
	}

	/**
	 * Empty hooks for header taps, so screens with no header actions need not override them.
	 */
	protected void onRightClick() {

	}

	protected void onLeftClick() {

	}

	public void openActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DebugLog.logDebug("onActivityResult: " + getClass().getSimpleName());
	}

	/**
	 * Add custom animations when an Activity has been started.
	 *
	 * @see Activity.startActivity
	 */
	@Override
	public void startActivity(Intent intent) {
		// overridePendingTransition has to follow the start call directly for the animation to
		// apply to this transition.
		super.startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		AppPrefs.getInstance(this).setLeavingApp(false);
	}

	/**
	 * Add custom animations when an Activity has been started.
	 *
	 * @see Activity.startActivityForResult
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		AppPrefs.getInstance(this).setLeavingApp(false);
	}

	/**
	 * Add custom animations when an Activity has been closed.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reverse slide for closing, the mirror of the opening animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		AppPrefs.getInstance(this).setLeavingApp(false);
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void hideKeyboard() {
		try {
			// getCurrentFocus returns null when nothing has focus. The resulting exception is
			// swallowed, so the call then does nothing.
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}

	@Override
	public void onUserInteraction() {
		// touchCount lives on the application object, so interactions on every screen add to one
		// total. It is incremented after the check, so the ad is shown only on the interaction
		// that finds it at exactly 45.
		super.onUserInteraction();
		// check if you need to display interstitial ad or not
		// when the interaction count reaches 45, show interstitial ad.
		if (45 == app.touchCount) {
			// show inter ad
			if (AppPrefs.getInstance(this).isPurchased() == false) {
				app.showInterstitialAd();
			}
		}
		app.touchCount++;
	}

	protected void loadBannerAd() {
		// The container starts hidden and is shown only from onAdLoaded, so no empty space appears
		// while the ad loads or when ads are skipped.
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.layadDisplay);
		final FrameLayout adLayout = (FrameLayout) findViewById(R.id.layad);

		adLayout.setVisibility(View.GONE);

		// skip the banner ad when ads are disabled.
		if (AppPrefs.getInstance(this).isPurchased() == false) {
			// The AdView comes from the application, and this listener replaces any one set
			// earlier, so visibility changes reach this screen's container.
			app.getAdView().setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					adLayout.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoaded() {
					adLayout.setVisibility(View.VISIBLE);
				}
			});
			app.showBannerAd(adContainer);
		}
	}


	protected void showCloseConfirmDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		dialog.setCanceledOnTouchOutside(false);
		// Neither the back key nor an outside tap closes it; only the two buttons do.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.layout_dialog_close_confirm);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Setup fonts
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogLoingoTitle);
		FontUtils.setTypeface(this, 17, dialogTitle);
		TextView txt = (TextView) dialog.findViewById(R.id.dialogTxt);
		FontUtils.setTypeface(this, 16, txt);
		TextView btn = (TextView) dialog.findViewById(R.id.dialogBtnDonotCloseApp);
		FontUtils.setTypeface(this, 16, btn);
		btn = (TextView) dialog.findViewById(R.id.dialogBtnCloseApp);
		FontUtils.setTypeface(this, 16, btn);

		dialog.findViewById(R.id.dialogBtnCloseApp).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				resetScreenName();
				// Calls FragmentActivity's onBackPressed directly, bypassing this class's
				// override, so no slide-out animation runs and setLeavingApp is not called.
				BaseActivity.super.onBackPressed();
			}
		});

		dialog.findViewById(R.id.dialogBtnDonotCloseApp).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	void showInfoDialog(String title, String message) {
		final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
		// Only outside touches are disabled, so the back key still dismisses this dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.layout_dialog_title_content);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
		((TextView) dialog.findViewById(R.id.dialogContent)).setText(message);
		((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");

		// Setup fonts
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialogTitle);
		FontUtils.setTypeface(this, 16, dialogTitle);
		TextView txt = (TextView) dialog.findViewById(R.id.dialogContent);
		FontUtils.setTypeface(this, 16, txt);
		TextView btn = (TextView) dialog.findViewById(R.id.dialogBtnClose);
		FontUtils.setTypeface(this, 16, btn);

		dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	protected void openPlayStore() {
		// The publisher name from resources becomes a pub: search term for the store.
		String packetName = getString(R.string.author);

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:" + packetName));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no app handles the market scheme, and opens the web search instead. The
			// first attempt threw before its transition call, so only this start applies the slide
			// animation.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + packetName)));
		}
	}
}
