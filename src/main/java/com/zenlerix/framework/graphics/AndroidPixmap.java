/*
 * Wraps an Android Bitmap so the graphics code can pass it around as a Pixmap.
 */
package com.zenlerix.framework.graphics;

import android.graphics.Bitmap;

public class AndroidPixmap implements Pixmap {
	private final Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}
}
