package com.zenlerix.framework.graphics;

import android.graphics.Canvas;

/**
 * Draws pixmaps on the canvas the game view (or a screenshot) hands it.
 */
public class Graphics {
	public enum PixmapFormat {
		ARGB8888, RGB565
	}

	private Canvas canvas;

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawPixmap(Pixmap pixmap, int x, int y) {
		canvas.drawBitmap(pixmap.getBitmap(), x, y, null);
	}
}
