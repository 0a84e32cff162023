/*
 * A picture the user can drag around the screen. It keeps its top-left corner and checks each
 * touch against its bitmap's size. A hit remembers the point, and each later drag moves the sprite
 * by the finger's offset from that point. It is drawn through the shared Graphics, and dispose
 * recycles the bitmap.
 */
package com.zenlerix.framework.graphics;

public class AndroidSprite implements Sprite {
	private final Graphics graphics;
	private final Pixmap pixmap;
	private int x;
	private int y;
	private boolean canGetFocus;
	private int lastX;
	private int lastY;

	/** (x, y) is the top left corner. */
	public AndroidSprite(Graphics graphics, Pixmap pixmap, int x, int y, boolean canGetFocus) {
		this.graphics = graphics;
		this.pixmap = pixmap;
		this.x = x;
		this.y = y;
		this.canGetFocus = canGetFocus;
	}

	public void setCanGetFocus(boolean canGetFocus) {
		this.canGetFocus = canGetFocus;
	}

	@Override
	public void setCenterPosition(int x, int y) {
		// Uses integer halves: a 101-pixel-wide bitmap centred at x=200 gets its corner at 150.
		this.x = x - pixmap.getBitmap().getWidth() / 2;
		this.y = y - pixmap.getBitmap().getHeight() / 2;
	}

	@Override
	public boolean touch(int x, int y) {
		// The right and bottom edges are exclusive: with x=10 and width 20, a touch at 29 hits and
		// one at 30 misses.
		if (!canGetFocus || x < this.x || y < this.y
				|| x >= this.x + pixmap.getBitmap().getWidth()
				|| y >= this.y + pixmap.getBitmap().getHeight()) {
			return false;
		}
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	public void drag(int x, int y) {
		this.x += x - lastX;
		this.y += y - lastY;
		lastX = x;
		lastY = y;
	}

	@Override
	public void draw() {
		graphics.drawPixmap(pixmap, x, y);
	}

	@Override
	public void dispose() {
		pixmap.getBitmap().recycle();
	}
}
