package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network banner, a service that is not rebuilt here: an empty
 * view that never loads an ad.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
		// No ad is ever loaded, so the banner takes no room.
		setVisibility(GONE);
	}

	/**
	 * Does nothing here, whereas the real banner's destroy() releases the ad it holds.
	 */
	public void destroy() {
	}
}
