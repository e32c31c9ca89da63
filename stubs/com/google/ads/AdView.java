package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view: it shows the keywords of the request it is given as
 * plain text.
 */
public class AdView extends TextView {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes an ad request. */
	public void loadAd(AdRequest request) {
		// Shows the keywords as text; the library fetches and shows an ad instead.
		setText(request.keywords);
	}
}
