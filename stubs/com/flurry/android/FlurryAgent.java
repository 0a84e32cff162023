package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the Flurry analytics SDK (an analytics service, not rebuilt here): a session
 * start is only logged.
 */
public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "session started for " + context.getPackageName());
	}
}
