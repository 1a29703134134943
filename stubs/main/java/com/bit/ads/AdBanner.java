package com.bit.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad banner library: a plain empty view that the screens place and point at the
 * ad server. It fetches and shows no ads.
 */
public class AdBanner extends View {

	public AdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Where the real banner fetches its ads; the stand-in fetches nothing. */
	public void setServerURL(String url) {
	}
}
