package com.zenlerix.framework.screen.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.zenlerix.framework.Game;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.input.Input;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.util.AsyncTaskFactory;

/**
 * A screen the user decorates with the items picked in the activity's grid.
 */
public abstract class DecorationScreen extends Screen implements
		AsyncTaskFactory.IResultCallback, InAppBilling.IABListener {
	protected AndroidFileIO mFileIO;
	protected Input mInput;

	public DecorationScreen(Handler handler, Game game, int screenType) {
		super(handler, game, screenType);
		mFileIO = game.getFileIO();
		mInput = game.getInput();
	}

	/** Adds the item at position of the category, which the user may use. */
	public abstract void itemClick(InAppBilling.Category category, int position);

	public abstract void onTouchDown(Input.TouchEvent event);

	public abstract void onTouchMove(Input.TouchEvent event);

	/**
	 * The backdrop and the layers up to topLayer (all for a negative one) as a new bitmap.
	 */
	public Bitmap screenshot(int topLayer) {
		return drawToBitmap(BaseApplication.app_background, topLayer);
	}

	/** A purchase changed what is locked: the activity shows this screen's controls again. */
	@Override
	public void onIABChanged() {
		mHandler.sendMessage(Message.obtain(mHandler, screenType, screenType, 0));
	}
}
