package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob interstitial, a service that is not rebuilt here: it is never loaded, so
 * a() (is it loaded) answers false and b() (show) shows nothing.
 */
public class InterstitialAd {

	public InterstitialAd(Context context, String unitId) {
	}

	public boolean a() {
		return false;
	}

	public void b() {
	}
}
