/*
 * Draws one bitmap at the view's top-left corner, or nothing until one is set.
 */
package com.zenlerix.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop behind the game's sprites.
 */
public class GameBackgroundView extends View {
	private volatile Bitmap background;

	public GameBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** May be called from any thread. */
	public void changeBackground(Bitmap bitmap) {
		background = bitmap;
		// Uses postInvalidate, not invalidate, because callers may be off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// One read of the volatile field keeps the null check and the draw on the same bitmap,
		// even if another thread swaps it meanwhile.
		Bitmap bitmap = background;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}
}
