/*
 * Plays through the make screen with native graphics so real pixel colours can be read. Items are
 * picked from the category grids, the body is dragged on the foreground view, and the finished
 * picture, reset and restart are checked. Colours are sampled from screenshots, mostly at the
 * screen centre where a picked body lands. They are compared with the backdrop (sky) sampled
 * before any pick, or with the white of the first body. Touches are raw MotionEvents sent straight
 * to the foreground view, not through the window.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.welvevel.android_make_screen.WatchScreen;
import com.zenlerix.framework.app.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnowmanActivityTest extends AppTestSupport {
	/**
	 * Category indexes for pickItem, in the order of the toggle tags checked below: background is
	 * 0, body 1, hats 6.
	 */
	private static final int BODY = 1;
	private static final int HATS = 6;
	/**
	 * Opaque white ARGB, the colour at the centre of body 0.
	 */
	private static final int WHITE = 0xFFFFFFFF;

	private static int centerX() {
		return BaseApplication.Screen_Width / 2;
	}

	private static int centerY() {
		return BaseApplication.Screen_Height / 2;
	}

	private static void touch(SnowmanActivity make, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are equal and metaState is 0; the event goes only to the
		// foreground view.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		make.findViewById(R.id.mywidgetmyforeground).dispatchTouchEvent(event);
	}

	private static void drag(SnowmanActivity make, int fromX, int fromY, int toX, int toY) {
		// One down, one move and one up make a drag in a single step, so the body moves by the
		// full offset at once.
		touch(make, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(make, MotionEvent.ACTION_MOVE, toX, toY);
		touch(make, MotionEvent.ACTION_UP, toX, toY);
	}

	private static void answerYes() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails early if no confirmation is showing, rather than clicking a stale dialog.
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The answer's work is posted to the main looper; idling runs it before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void userBuildsASnowmanDragsItAndGoesToTheFinishedPicture() throws Exception {
		SnowmanActivity make = startMakeScreen();
		String[] names = { "background", "body", "arm", "face", "scarves", "cloth", "hats",
				"extra" };
		ToggleButton body = make.findViewById(R.id.snowman_toggleButton_body);
		// The eight category toggles share one parent and are found there by tag.
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((View) body.getParent()).findViewWithTag(names[i])
					.getTag());
		}
		int sky = screenshot(make).getPixel(centerX(), centerY());
		assertEquals(View.VISIBLE, make.findViewById(R.id.adview).getVisibility());

		body.setChecked(true);
		GridView grid = make.findViewById(R.id.snowman_gridView_iconslist);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The body grid holds four items; cell 3 shows the lock image and cell 0 does not.
		assertEquals(4, grid.getAdapter().getCount());
		View lockedCell = grid.getAdapter().getView(3, null, grid);
		View freeCell = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, lockedCell.findViewById(R.id.snowman_imageView_gridview_item_lock)
				.getVisibility());
		assertEquals(View.GONE, freeCell.findViewById(R.id.snowman_imageView_gridview_item_lock)
				.getVisibility());

		pickItem(make, BODY, 0);
		// Picking an item closes the grid and draws the body over the centre.
		assertEquals(View.GONE, grid.getVisibility());
		assertEquals(WHITE, screenshot(make).getPixel(centerX(), centerY()));
		pickItem(make, HATS, 0);
		// The hat is sampled 20 px left of and 50 px above the centre, above the body.
		int hat = screenshot(make).getPixel(centerX() - 20, centerY() - 50);
		assertNotEquals(sky, hat);

		// The body moves 40 px right, once; the hat on it stays.
		drag(make, centerX(), centerY(), centerX() + 40, centerY());
		Bitmap moved = screenshot(make);
		// White at +100 and -15 from centre with sky at -50 puts the moved body's left edge
		// between 50 and 15 px left of centre.
		assertEquals(WHITE, moved.getPixel(centerX() + 100, centerY()));
		assertEquals(WHITE, moved.getPixel(centerX() - 15, centerY()));
		assertEquals(sky, moved.getPixel(centerX() - 50, centerY()));
		assertEquals(hat, moved.getPixel(centerX() - 20, centerY() - 50));

		// Next switches to the WatchScreen: share appears, while next and the ad view are hidden.
		click(make.findViewById(R.id.right_imagebutton));
		assertTrue(make.getCurrentScreen() instanceof WatchScreen);
		assertEquals(View.VISIBLE, make.findViewById(R.id.snowman_eat_imageButton_share)
				.getVisibility());
		assertEquals(View.GONE, make.findViewById(R.id.right_imagebutton).getVisibility());
		assertEquals(View.GONE, make.findViewById(R.id.adview).getVisibility());
	}

	@Test
	public void aTapOnTheFinishedPictureLeavesTheNextDragWorking() throws Exception {
		SnowmanActivity make = startMakeScreen();
		int sky = screenshot(make).getPixel(centerX(), centerY());
		pickItem(make, BODY, 0);
		click(make.findViewById(R.id.right_imagebutton));
		// A plain tap (down and up at 5,5) on the finished picture must leave no drag
		// half-started. After going back, a 150 px drag must still move the body off the centre.
		touch(make, MotionEvent.ACTION_DOWN, 5, 5);
		touch(make, MotionEvent.ACTION_UP, 5, 5);
		click(make.findViewById(R.id.snowman_eat_imageButton_previous));

		drag(make, centerX(), centerY(), centerX() + 150, centerY());
		assertEquals(sky, screenshot(make).getPixel(centerX(), centerY()));
	}

	@Test
	public void nextWithoutABodyShowsTheNoBodyDialog() throws Exception {
		SnowmanActivity make = startMakeScreen();
		// Only a hat and no body: next shows the no_glass message in a dialog instead of moving
		// on.
		pickItem(make, HATS, 0);
		click(make.findViewById(R.id.right_imagebutton));
		assertEquals(make.getString(R.string.no_glass),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aSecondBodyReplacesTheFirstAndADecorationSitsHigher() throws Exception {
		SnowmanActivity make = startMakeScreen();
		int sky = screenshot(make).getPixel(centerX(), centerY());
		pickItem(make, BODY, 0);
		// Body 1 replaces body 0, so the centre turns a colour other than white.
		pickItem(make, BODY, 1);
		int grey = screenshot(make).getPixel(centerX(), centerY());
		assertNotEquals(WHITE, grey);

		drag(make, centerX(), centerY(), centerX() + 150, centerY());
		// One drag uncovers the sky at centre, so no copy of body 0 was left behind.
		assertEquals(sky, screenshot(make).getPixel(centerX(), centerY()));

		pickItem(make, HATS, 0);
		Bitmap withHat = screenshot(make);
		// With the body moved away, the hat placed afterwards sits above centre: 10 px below is
		// sky, 50 px above is not.
		assertEquals(sky, withHat.getPixel(centerX(), centerY() + 10));
		assertNotEquals(sky, withHat.getPixel(centerX(), centerY() - 50));
	}

	@Test
	public void aLockedItemOpensTheShop() throws Exception {
		SnowmanActivity make = startMakeScreen();
		// Picking the locked fourth body starts the shop instead of placing it.
		pickItem(make, BODY, 3);
		assertEquals(ShopActivity.class.getName(), shadowOf(make).getNextStartedActivity()
				.getComponent().getClassName());
	}

	@Test
	public void resetClearsTheItemsAndBringsTheFirstBackdropBack() throws Exception {
		SnowmanActivity make = startMakeScreen();
		int sky = screenshot(make).getPixel(5, 5);
		// Category 0 item 1 swaps the backdrop, so the corner pixel at (5,5) changes.
		pickItem(make, 0, 1);
		pickItem(make, BODY, 0);
		assertNotEquals(sky, screenshot(make).getPixel(5, 5));

		click(make.findViewById(R.id.reset_imagebutton));
		answerYes();
		// Background work left by reset is run before the screenshot, so the first backdrop is
		// drawn by then.
		finishBackgroundWork();
		Bitmap reset = screenshot(make);
		assertEquals(sky, reset.getPixel(5, 5));
		assertEquals(sky, reset.getPixel(centerX(), centerY()));
	}

	@Test
	public void restartGivesAnEmptyMakeScreen() throws Exception {
		SnowmanActivity make = startMakeScreen();
		int sky = screenshot(make).getPixel(centerX(), centerY());
		pickItem(make, BODY, 0);
		// Left asks to restart; after yes the body is gone, and next again reports no body.
		click(make.findViewById(R.id.left_imagebutton));
		answerYes();
		assertEquals(sky, screenshot(make).getPixel(centerX(), centerY()));
		click(make.findViewById(R.id.right_imagebutton));
		assertEquals(make.getString(R.string.no_glass),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
