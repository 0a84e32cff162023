package com.zenlerix.framework.app.base;

import android.app.Application;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.zenlerix.framework.graphics.Pixmap;
import com.zenlerix.framework.io.AppSettings;
import com.zenlerix.framework.screen.base.Screen;

import java.util.List;
import java.util.Map;

/**
 * App-wide state shared by the activities and screens. The art is made for a 480x800 screen; the
 * scales map it onto this one.
 */
public class BaseApplication extends Application {
	public static final int DESIGN_WIDTH = 480;
	public static final int DESIGN_HEIGHT = 800;

	public static int Screen_Width;
	public static int Screen_Height;
	public static float Width_Scale;
	public static float Height_Scale;

	/** the backdrop of the make screen */
	public static Pixmap app_background;
	/** category name -> the icons of its items, in item order */
	public static Map<String, List<Pixmap>> types_icons;
	/** the screens that can be gone back to, by screen type */
	public static SparseArray<Screen> mScreensCache;

	/** offer the store's test package in place of the real ones */
	public static boolean IAP_TEST = false;
	public static boolean DEBUG_INFO = false;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Screen_Width = metrics.widthPixels;
		Screen_Height = metrics.heightPixels;
		Width_Scale = (float) Screen_Width / DESIGN_WIDTH;
		Height_Scale = (float) Screen_Height / DESIGN_HEIGHT;
		AppSettings.init(this);
	}
}
