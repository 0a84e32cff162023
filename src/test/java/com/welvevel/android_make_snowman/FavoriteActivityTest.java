/*
 * Robolectric tests of the favourites screen, driven as a user would, with native graphics so real
 * bitmaps are drawn and saved. The first test makes two favourites through the make screen, then
 * opens the gallery from the home screen. It checks the picture dialog's share, album and close
 * buttons, and sharing from the long-press menu. The second test writes two PNG files straight
 * into the folder. It checks that delete asks first, keeps both files on cancel, and removes only
 * the pressed one on confirm.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zenlerix.framework.io.AndroidFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoriteActivityTest extends AppTestSupport {

	/** Favourites opened from the home screen's My favorites. */
	private static FavoriteActivity openFavorites() throws Exception {
		// Clicking on home only records the intent it starts, so the favourites activity is built
		// from that intent by hand.
		HomeActivity home = startHome().get();
		click(home.findViewById(R.id.myfavimagebutton));
		Intent open = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(FavoriteActivity.class, open).setup().get();
	}

	private static File[] favorites(FavoriteActivity activity) {
		// listFiles gives no set order. Sorting by path lets an index pick a file. The tests'
		// names are millisecond times of equal length, or 1.png and 2.png, so they sort in the
		// order they were made.
		File[] files = AndroidFileIO.getFavoritesDir(activity).listFiles();
		java.util.Arrays.sort(files);
		return files;
	}

	/** Picks the context menu's item on the picture at position. */
	private static void longPressMenu(FavoriteActivity activity, int itemId, int position) {
		GridView grid = activity.findViewById(R.id.favorite_gridView);
		// A long press would normally supply this info. Here it is built with the position as both
		// position and id, and returned by an overridden menu item, so the activity sees which
		// cell was pressed.
		ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
				grid.getChildAt(position), position, position);
		activity.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Uri sharedUri(FavoriteActivity activity) {
		// Sharing starts a chooser whose EXTRA_INTENT holds the send intent; that intent's stream
		// extra is the picture's uri.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.email_subject),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		return send.getParcelableExtra(Intent.EXTRA_STREAM);
	}

	@Test
	public void userOpensSharesAlbumsAndClosesAFavorite() throws Exception {
		SnowmanActivity make = startMakeScreen();
		pickItem(make, 1, 0);
		click(make.findViewById(R.id.right_imagebutton));
		click(make.findViewById(R.id.snowman_eat_imageButton_favorite));
		// Moving the clock on 5 ms between the two saves gives them different millisecond file
		// names, so two files exist instead of one being overwritten.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
		click(make.findViewById(R.id.snowman_eat_imageButton_favorite));

		FavoriteActivity favorites = openFavorites();
		GridView grid = favorites.findViewById(R.id.favorite_gridView);
		assertEquals(2, grid.getAdapter().getCount());
		File[] files = favorites(favorites);

		// The share check below expects gallery position 1 to be the second file by name.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picture = ShadowDialog.getLatestDialog();
		assertTrue(picture.isShowing());
		assertNotNull(((ImageView) picture.findViewById(R.id.favorite_dialog_imageView_picture))
				.getDrawable());
		click(picture.findViewById(R.id.favorite_dialog_imageButton_share));
		// Only the end of the uri path is compared, as the path also holds the folder.
		assertTrue(sharedUri(favorites).getPath().endsWith(files[1].getName()));
		click(picture.findViewById(R.id.favorite_dialog_imageButton_album));
		// The album save can succeed here only because setUpHost marks external storage as
		// mounted.
		assertEquals(favorites.getString(R.string.favorite_add_album_ok),
				ShadowToast.getTextOfLatestToast());
		click(picture.findViewById(R.id.favorite_dialog_ImageButton_close));
		assertFalse(picture.isShowing());

		longPressMenu(favorites, R.id.menu_item_share, 0);
		assertTrue(sharedUri(favorites).getPath().endsWith(files[0].getName()));
	}

	@Test
	public void deleteAsksFirstAndRemovesOnlyThePressedPicture() throws Exception {
		// The pictures are written directly rather than through the make screen, so the file names
		// are known in advance.
		Bitmap picture = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
		File folder = AndroidFileIO.getFavoritesDir(RuntimeEnvironment.getApplication());
		AndroidFileIO.savePicture(picture, folder, "1.png");
		AndroidFileIO.savePicture(picture, folder, "2.png");
		FavoriteActivity favorites = openFavorites();
		GridView grid = favorites.findViewById(R.id.favorite_gridView);
		assertEquals(2, grid.getAdapter().getCount());

		longPressMenu(favorites, R.id.menu_item_delete, 0);
		AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(favorites.getString(R.string.delete_fav_content),
				shadowOf(verify).getMessage());
		// Cancel must leave both files on disk.
		verify.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, favorites(favorites).length);

		// Confirming the delete at position 1 must remove 2.png and leave 1.png.
		longPressMenu(favorites, R.id.menu_item_delete, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The grid count shows the adapter was refreshed; the file list shows the file itself is
		// gone.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("1.png", favorites(favorites)[0].getName());
		assertEquals(1, favorites(favorites).length);
	}
}
