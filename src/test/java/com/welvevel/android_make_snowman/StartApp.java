/*
 * A runnable check rather than a behaviour test. It asserts only that the four home buttons are
 * visible, and prints each button's shown state and whether music plays.
 */
package com.welvevel.android_make_snowman;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host (mvn -B test -Dtest=StartApp): the home screen after its load and
 * logo animation, printed and drawn to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		HomeActivity home = startHome().get();
		View screen = home.getWindow().getDecorView();
		String[] names = { "Start", "Shop", "My favorites", "More" };
		int[] ids = { R.id.startimagebutton, R.id.shopimagebutton, R.id.myfavimagebutton,
				R.id.moreimagebutton };
		for (int i = 0; i < ids.length; i++) {
			// isShown also needs every parent visible and attached, so it can print hidden where
			// getVisibility is VISIBLE; only the latter is asserted.
			System.out.println(names[i] + (home.findViewById(ids[i]).isShown() ? " shown"
					: " hidden"));
			assertEquals(View.VISIBLE, home.findViewById(ids[i]).getVisibility());
		}
		// myMusic is null when the track is set to None, hence the null check before isPlaying.
		System.out.println("music playing: " + (SnowmanApplication.myMusic != null
				&& SnowmanApplication.myMusic.isPlaying()));
		// The bitmap takes the decor view's laid-out size, and drawing into its Canvas renders the
		// whole window.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// FileOutputStream needs target/ to exist already; try-with-resources closes the stream
		// even if compress throws.
		try (OutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen drawn to target/home.png");
	}
}
