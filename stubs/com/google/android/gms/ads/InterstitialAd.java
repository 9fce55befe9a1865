package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial, a service that is not rebuilt here: it is never loaded, so
 * isLoaded() answers false and show() shows nothing.
 */
public class InterstitialAd {

	/**
	 * The context and unit id are ignored, and no ad is ever requested.
	 */
	public InterstitialAd(Context context, String unitId) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
