package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.zenlerix.framework.screen.base.DecorationScreen;
import com.zenlerix.framework.util.AsyncTaskFactory;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the app as a user does: the home screen, its background load and its logo animation. */
public abstract class AppTestSupport {

	@Before
	public void setUpHost() {
		// The host's media decoder: every track lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(
				dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The host's shared storage, mounted as on a device.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SnowmanApplication.myMusic = null;
	}

	/** Waits until the background tasks so far are done and their results are shown. */
	protected static void finishBackgroundWork() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTaskFactory.getNewInstance().addSyncTask(result -> done.countDown(), null);
			assertTrue(done.await(20, TimeUnit.SECONDS));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The home screen after its load and its logo animation. */
	protected static ActivityController<HomeActivity> startHome() throws InterruptedException {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class)
				.setup();
		finishBackgroundWork();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return home;
	}

	/** The make screen, opened with the home screen's Start. */
	protected static SnowmanActivity startMakeScreen() throws InterruptedException {
		return openMakeScreen().get();
	}

	/** The make screen, opened with the home screen's Start, with its life cycle at hand. */
	protected static ActivityController<SnowmanActivity> openMakeScreen()
			throws InterruptedException {
		HomeActivity home = startHome().get();
		click(home.findViewById(R.id.startimagebutton));
		finishBackgroundWork();
		Intent start = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(SnowmanActivity.class, start).setup();
	}

	/** Taps the item at position of the category whose button is at buttonIndex. */
	protected static void pickItem(SnowmanActivity make, int buttonIndex, int position)
			throws InterruptedException {
		ViewGroup bar = (ViewGroup) make.findViewById(R.id.snowman_toggleButton_body).getParent();
		((ToggleButton) bar.getChildAt(buttonIndex)).setChecked(true);
		GridView grid = make.findViewById(R.id.snowman_gridView_iconslist);
		grid.performItemClick(null, position, position);
		finishBackgroundWork();
	}

	/** The make screen's picture: backdrop and items. */
	protected static Bitmap screenshot(SnowmanActivity make) {
		return ((DecorationScreen) make.getCurrentScreen()).screenshot(-1);
	}

	protected static void click(View view) {
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
