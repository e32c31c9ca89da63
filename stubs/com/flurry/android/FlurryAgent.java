package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics service: it logs the start and the end of each session and
 * sends nothing.
 */
public final class FlurryAgent {
	/**
	 * apiKey is ignored here; the real Flurry agent reports sessions under it.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session started by " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "session ended by " + context.getClass().getSimpleName());
	}
}
