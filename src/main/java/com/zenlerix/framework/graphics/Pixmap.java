/*
 * Gives out the Android Bitmap behind a picture the framework draws.
 */
package com.zenlerix.framework.graphics;

import android.graphics.Bitmap;

public interface Pixmap {
	Bitmap getBitmap();
}
