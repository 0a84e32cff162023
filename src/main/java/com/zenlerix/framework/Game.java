package com.zenlerix.framework;

import android.content.Context;

import com.zenlerix.framework.graphics.Graphics;
import com.zenlerix.framework.input.Input;
import com.zenlerix.framework.io.AndroidFileIO;
import com.zenlerix.framework.screen.base.Screen;

/**
 * What a screen takes from the activity that hosts it.
 */
public interface Game {
	Graphics getGraphics();

	Input getInput();

	AndroidFileIO getFileIO();

	Context getContext();

	Screen getCurrentScreen();

	/**
	 * Disposes the current screen, resumes the new one and makes it current.
	 */
	void setScreen(Screen screen);
}
