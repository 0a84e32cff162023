package com.zenlerix.framework.graphics;

/**
 * A pixmap placed on the screen, in screen pixels.
 */
public interface Sprite {
	void setCenterPosition(int x, int y);

	/**
	 * Whether (x, y) falls on this sprite and it can get the focus; a hit remembers the point,
	 * which drag moves from.
	 */
	boolean touch(int x, int y);

	/** Moves the sprite as far as the finger moved since the last touch or drag. */
	void drag(int x, int y);

	void draw();

	void dispose();
}
