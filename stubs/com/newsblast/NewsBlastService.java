package com.newsblast;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for the news service that sends the maker's news to the app (a server, not rebuilt
 * here): it takes the app's news id and never has news.
 */
public final class NewsBlastService {
	private NewsBlastService() {
	}

	public static void start(Context context, int newsId) {
		Log.i("NewsBlastService", "news id " + newsId + " for " + context.getPackageName());
	}
}
