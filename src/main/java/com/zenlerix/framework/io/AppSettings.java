package com.zenlerix.framework.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the app's preferences.
 */
public class AppSettings {
	private static final String PREFERENCES = "app_settings";
	private static final String SOUND = "sound";

	private static AppSettings instance;
	private final SharedPreferences preferences;

	private AppSettings(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Called once by the application when it starts. */
	public static void init(Context context) {
		instance = new AppSettings(context.getApplicationContext());
	}

	public static AppSettings getInstance() {
		return instance;
	}

	/** whether effect sounds play; on until the user turns them off */
	public boolean getSoundEnabled() {
		return preferences.getBoolean(SOUND, true);
	}

	public void toggleSound() {
		setSound(!getSoundEnabled());
	}

	public void setSound(boolean enabled) {
		preferences.edit().putBoolean(SOUND, enabled).commit();
	}
}
