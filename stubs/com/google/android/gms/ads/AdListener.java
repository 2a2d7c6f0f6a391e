package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener (the ad service is not rebuilt here): onAdLoaded
 * reports a loaded banner, onAdFailedToLoad a failed one.
 */
public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}
}
