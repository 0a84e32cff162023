package com.zenlerix.framework.screen.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.zenlerix.framework.Game;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.graphics.Pixmap;

/**
 * A screen of the game: its sprites, drawn on the game view. Screens tell the activity what to
 * show through mHandler.
 */
public abstract class Screen {
	protected final Game game;
	protected Handler mHandler;
	protected final int screenType;
	protected final LayerManager layerManager = new LayerManager();

	public Screen(Handler handler, Game game, int screenType) {
		this.mHandler = handler;
		this.game = game;
		this.screenType = screenType;
	}

	public int getScreenType() {
		return screenType;
	}

	/** Handles the input since the last update. */
	public abstract void update(float deltaTime);

	/** Draws the sprites on the game's graphics. */
	public void present() {
		layerManager.present(-1);
	}

	/** Called when the screen becomes current or its activity resumes. */
	public void resume() {
	}

	/** Called when another screen becomes current. */
	public abstract void dispose();

	/** Clears the items. */
	public void reset() {
		layerManager.clearAll();
	}

	/** Called when the screen is done with; it leaves the screens cache. */
	public void destroy() {
		if (BaseApplication.mScreensCache != null
				&& BaseApplication.mScreensCache.get(screenType) == this) {
			BaseApplication.mScreensCache.remove(screenType);
		}
	}

	public abstract void nextScreen();

	public abstract void preScreen();

	/** Draws the backdrop, when there is one, and the layers up to topLayer into a new bitmap. */
	protected Bitmap drawToBitmap(Pixmap backdrop, int topLayer) {
		Bitmap bitmap = Bitmap.createBitmap(BaseApplication.Screen_Width,
				BaseApplication.Screen_Height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (backdrop != null) {
			canvas.drawBitmap(backdrop.getBitmap(), 0, 0, null);
		}
		Graphics graphics = game.getGraphics();
		graphics.setCanvas(canvas);
		layerManager.present(topLayer);
		return bitmap;
	}
}
