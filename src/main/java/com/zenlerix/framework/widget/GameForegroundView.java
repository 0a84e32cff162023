/*
 * Each frame, it points the game's Graphics at this view's canvas, has the current screen draw
 * itself, then asks for the next frame. Drawing therefore runs every frame once a game is set.
 * Touches go to the game's Input, and the screen's update runs straight away with a time step of
 * 0.
 */
package com.zenlerix.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenlerix.framework.Game;

/**
 * Draws the current screen of the game, frame after frame, and hands it the touches.
 */
public class GameForegroundView extends View {
	private Game game;

	public GameForegroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGame(Game game) {
		this.game = game;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (game != null) {
			game.getGraphics().setCanvas(canvas);
			game.getCurrentScreen().present();
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (game == null) {
			return false;
		}
		game.getInput().onTouch(event);
		game.getCurrentScreen().update(0);
		return true;
	}
}
