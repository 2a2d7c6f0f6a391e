package com.google.android.gms.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain stand-in for the ad service's full-screen ad (the ad service is not rebuilt here): showing
 * it fetches nothing and only puts up a short "Advertisement" notice.
 */
public class InterstitialAd {
	private final Context context;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Unlike the ad service, this needs no loaded ad before showing.
	 */
	public void show() {
		Toast.makeText(context, "Advertisement", Toast.LENGTH_SHORT).show();
	}
}
