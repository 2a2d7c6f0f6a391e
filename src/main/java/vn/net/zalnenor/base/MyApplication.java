package vn.net.zalnenor.base;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the database and the image loader, and holds what the screens share: the screen in
 * front, the last click and refresh times, the touch count and the one banner ad.
 */
public class MyApplication extends Application {
	public int touchCount;
	public long lastClickTime;
	public long lastRefreshTime;

	private String currentActivityName;
	private AdView adView;
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set up here, before any screen starts, so screens can use the database and
		// ImageLoader.getInstance() from their first line.
		ActiveAndroid.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Records the screen in front; an empty name means the app has been closed.
	 */
	public void trackScreen(String name) {
		currentActivityName = name;
	}

	public String getCurrentActivityName() {
		return currentActivityName;
	}

	public AdView getAdView() {
		// Created on first use and then reused, so every screen shows this same banner.
		if (adView == null)
			adView = new AdView(this);
		return adView;
	}

	/**
	 * Moves the one banner into the container and loads it.
	 */
	public void showBannerAd(LinearLayout container) {
		AdView banner = getAdView();
		// A view can have only one parent, and adding it while it still sits in another screen's
		// container throws, so it is detached first.
		if (banner.getParent() != null)
			((ViewGroup) banner.getParent()).removeView(banner);
		container.addView(banner);
		banner.loadAd();
	}

	public void showInterstitialAd() {
		// Created on first use and kept for later calls.
		if (interstitialAd == null)
			interstitialAd = new InterstitialAd(this);
		interstitialAd.show();
	}
}
