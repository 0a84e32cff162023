package com.zenlerix.framework.screen.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.zenlerix.framework.Game;
import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.io.AndroidFileIO;

import java.io.File;

/**
 * The finished picture, which can be shared, saved and kept as a favourite.
 */
public abstract class BaseEatScreen extends Screen {
	protected Graphics mGraphics;

	public BaseEatScreen(Handler handler, Game game, int screenType) {
		super(handler, game, screenType);
		mGraphics = game.getGraphics();
	}

	/**
	 * Writes the picture to the file that is sent.
	 * 
	 * @return its path, or null when it couldn't be written
	 */
	public String sharePicture() {
		Context context = game.getContext();
		File file = AndroidFileIO.savePicture(getPicture(),
				new File(context.getFilesDir(), "share"), "snowman.png");
		return file == null ? null : file.getPath();
	}

	/** Adds the picture to the device's pictures. */
	public boolean savePicture() {
		return AndroidFileIO.addToAlbum(game.getContext(), getPicture());
	}

	/** Keeps the picture with the favourites. */
	public boolean addToFavorite() {
		return AndroidFileIO.savePicture(getPicture(),
				AndroidFileIO.getFavoritesDir(game.getContext()),
				System.currentTimeMillis() + ".png") != null;
	}

	private Bitmap getPicture() {
		return drawToBitmap(null, -1);
	}
}
