/*
 * Loads bitmaps from the app's assets. Unless asked for the original size, it resizes them by the
 * screen's width and height scales. It saves bitmaps as PNG files and can add one to the shared
 * Pictures folder, where the media scanner indexes it. getInstance keeps one shared loader and
 * replaces it only when the asset manager or either scale differs. loadPixmapsFromFolder loads
 * each picture through newPixmap, and addToAlbum writes through savePicture.
 */
package com.zenlerix.framework.io;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zenlerix.framework.graphics.AndroidPixmap;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.graphics.Pixmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the art from the assets, scaled from the design size to the screen, and writes pictures.
 */
public class AndroidFileIO {
	private static AndroidFileIO instance;

	private final AssetManager assets;
	private final float widthScale;
	private final float heightScale;

	private AndroidFileIO(AssetManager assets, float widthScale, float heightScale) {
		this.assets = assets;
		this.widthScale = widthScale;
		this.heightScale = heightScale;
	}

	public static synchronized AndroidFileIO getInstance(AssetManager assets, float widthScale,
			float heightScale) {
		// The asset manager is compared by reference and the scales exactly, so any change makes a
		// new loader and the old one is dropped.
		if (instance == null || instance.assets != assets || instance.widthScale != widthScale
				|| instance.heightScale != heightScale) {
			instance = new AndroidFileIO(assets, widthScale, heightScale);
		}
		return instance;
	}

	/**
	 * @param isOriginalSize false scales the picture by the screen's width and height scales
	 */
	public Pixmap newPixmap(String fileName, Graphics.PixmapFormat format, boolean isOriginalSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Any format other than RGB565 decodes as ARGB_8888.
		options.inPreferredConfig = format == Graphics.PixmapFormat.RGB565 ? Bitmap.Config.RGB_565
				: Bitmap.Config.ARGB_8888;
		Bitmap bitmap;
		try (InputStream in = assets.open(fileName)) {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load pixmap '" + fileName + "'", e);
		}
		// decodeStream returns null rather than throwing when the data isn't a picture, so that
		// case gets its own error.
		if (bitmap == null) {
			throw new RuntimeException("Couldn't decode pixmap '" + fileName + "'");
		}
		// Skipped when both scales are 1. Example: a 100×40 picture at scales 1.5 and 0.5 becomes
		// 150×20. Math.max keeps each side at least 1 pixel, so a 1-pixel side at scale 0.3 rounds
		// to 0 and is kept at 1.
		if (!isOriginalSize && (widthScale != 1 || heightScale != 1)) {
			bitmap = Bitmap.createScaledBitmap(bitmap,
					Math.max(1, Math.round(bitmap.getWidth() * widthScale)),
					Math.max(1, Math.round(bitmap.getHeight() * heightScale)), true);
		}
		return new AndroidPixmap(bitmap);
	}

	/**
	 * Loads folder/prefix0suffix, folder/prefix1suffix, ... up to the first number missing.
	 */
	public List<Pixmap> loadPixmapsFromFolder(String folder, String prefix, String suffix,
			boolean isOriginalSize) {
		List<Pixmap> pixmaps = new ArrayList<>();
		try {
			List<String> names = Arrays.asList(assets.list(folder));
			// Counting starts at 0 and stops at the first missing number, so with files a0, a1 and
			// a3 only a0 and a1 load. A folder without a0 gives an empty list.
			for (int i = 0; names.contains(prefix + i + suffix); i++) {
				pixmaps.add(newPixmap(folder + "/" + prefix + i + suffix,
						Graphics.PixmapFormat.ARGB8888, isOriginalSize));
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't list '" + folder + "'", e);
		}
		return pixmaps;
	}

	/** the folder the favourite pictures are kept in */
	public static File getFavoritesDir(Context context) {
		return new File(context.getFilesDir(), "favorites");
	}

	/**
	 * Writes the bitmap as a PNG file.
	 * 
	 * @return the file, or null when it couldn't be written
	 */
	public static File savePicture(Bitmap bitmap, File folder, String name) {
		File file = new File(folder, name);
		// The result of mkdirs isn't checked. If the folder can't be made, opening the stream
		// throws, and that returns null.
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect. A false from compress also gives
			// null.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** Adds the bitmap to the device's pictures. */
	public static boolean addToAlbum(Context context, Bitmap bitmap) {
		// Without mounted external storage nothing is written.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		// The name carries the current time in milliseconds, so two saves in the same millisecond
		// write the same file.
		File file = savePicture(bitmap,
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"snowman_" + System.currentTimeMillis() + ".png");
		if (file == null) {
			return false;
		}
		// The scan runs in the background with no callback, so true means the file was written,
		// not that it was indexed.
		MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
		return true;
	}
}
