/*
 * Exercises the finished-picture screen reached from the make screen: share, save, favorite,
 * previous and new. finishedSnowman places one body and presses next. sharedPicture presses share,
 * unwraps the SEND intent from the chooser and decodes the image behind its stream URI, so its
 * size and centre colour can be checked. Saved pictures are looked for in the public Pictures
 * directory, favorites in AndroidFileIO's favorites directory. The last test makes both writes
 * fail and checks the toasts.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.welvevel.android_make_screen.WatchScreen;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.io.AndroidFileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchScreenTest extends AppTestSupport {
	private static final int BODY = 1;

	/**
	 * body is the item index within the body category; the assert stops the test at once if next
	 * did not reach the WatchScreen.
	 */
	private static SnowmanActivity finishedSnowman(int body) throws Exception {
		SnowmanActivity make = startMakeScreen();
		pickItem(make, BODY, body);
		click(make.findViewById(R.id.right_imagebutton));
		assertTrue(make.getCurrentScreen() instanceof WatchScreen);
		return make;
	}

	private static int centerOf(Bitmap picture) {
		// The picture's centre is where the single body is drawn: 0xFFFFFFFF for body 0 and
		// 0xFFF2F2F2 for body 1.
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	private static Bitmap sharedPicture(SnowmanActivity make) throws Exception {
		click(make.findViewById(R.id.snowman_eat_imageButton_share));
		Intent chooser = shadowOf(make).getNextStartedActivity();
		// Share starts a chooser, so the SEND intent itself is carried as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(make.getString(R.string.email_subject),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(make.getString(R.string.email_content), send.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image is read back through the content resolver from the stream URI, as a receiving
		// app would read it.
		try (InputStream in = make.getContentResolver().openInputStream(stream)) {
			return BitmapFactory.decodeStream(in);
		}
	}

	private static File[] savedPictures() {
		File[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles returns null when the directory is missing or not a directory; that counts as
		// no saved pictures.
		return files == null ? new File[0] : files;
	}

	@Test
	public void userSharesSavesAndKeepsThePictureThenGoesBackAndStartsAgain() throws Exception {
		SnowmanActivity make = finishedSnowman(0);
		Bitmap picture = sharedPicture(make);
		// The shared picture is as wide as the screen and keeps the white body at its centre.
		assertEquals(BaseApplication.Screen_Width, picture.getWidth());
		assertEquals(0xFFFFFFFF, centerOf(picture));

		click(make.findViewById(R.id.snowman_eat_imageButton_save));
		assertEquals(make.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
		// Save writes exactly one file, as tall as the screen.
		assertEquals(1, savedPictures().length);
		Bitmap saved = BitmapFactory.decodeFile(savedPictures()[0].getPath());
		assertEquals(BaseApplication.Screen_Height, saved.getHeight());

		click(make.findViewById(R.id.snowman_eat_imageButton_favorite));
		assertEquals(make.getString(R.string.add_to_favorite), ShadowToast.getTextOfLatestToast());
		// Favorite adds exactly one file to the favorites directory, as wide as the screen.
		File[] favorites = AndroidFileIO.getFavoritesDir(make).listFiles();
		assertEquals(1, favorites.length);
		assertEquals(BaseApplication.Screen_Width,
				BitmapFactory.decodeFile(favorites[0].getPath()).getWidth());

		// Previous returns to editing with the body kept: next is shown, share hidden, and the
		// centre stays white.
		click(make.findViewById(R.id.snowman_eat_imageButton_previous));
		assertEquals(View.VISIBLE, make.findViewById(R.id.right_imagebutton).getVisibility());
		assertEquals(View.GONE, make.findViewById(R.id.snowman_eat_imageButton_share)
				.getVisibility());
		assertEquals(0xFFFFFFFF, screenshot(make).getPixel(BaseApplication.Screen_Width / 2,
				BaseApplication.Screen_Height / 2));

		click(make.findViewById(R.id.right_imagebutton));
		// New asks with restart_info; yes clears the snowman, so next again reports no_glass.
		click(make.findViewById(R.id.snowman_eat_imageButton_new));
		AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(make.getString(R.string.restart_info), shadowOf(restart).getMessage());
		restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, make.findViewById(R.id.right_imagebutton).getVisibility());
		click(make.findViewById(R.id.right_imagebutton));
		assertEquals(make.getString(R.string.no_glass),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theSecondFinishedPictureShowsTheNewSnowman() throws Exception {
		SnowmanActivity make = finishedSnowman(0);
		click(make.findViewById(R.id.snowman_eat_imageButton_previous));
		// Body 1 replaces body 0, so the second shared picture must show the new grey centre, not
		// the first picture.
		pickItem(make, BODY, 1);
		click(make.findViewById(R.id.right_imagebutton));
		assertEquals(0xFFF2F2F2, centerOf(sharedPicture(make)));
	}

	@Test
	public void saveAndFavoriteReportWhenThePictureCannotBeWritten() throws Exception {
		SnowmanActivity make = finishedSnowman(0);
		// With external storage unmounted, save must fail and toast save_faileds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// An empty plain file is created at the favorites directory's path, so favorite cannot
		// write there and toasts save_failed.
		new FileOutputStream(AndroidFileIO.getFavoritesDir(make)).close();

		click(make.findViewById(R.id.snowman_eat_imageButton_save));
		assertEquals(make.getString(R.string.save_faileds), ShadowToast.getTextOfLatestToast());
		click(make.findViewById(R.id.snowman_eat_imageButton_favorite));
		assertEquals(make.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
	}
}
