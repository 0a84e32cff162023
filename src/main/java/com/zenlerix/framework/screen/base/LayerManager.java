package com.zenlerix.framework.screen.base;

import com.zenlerix.framework.graphics.Sprite;
import com.zenlerix.framework.input.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * The sprites of a screen in layers, drawn from layer 0 up. Layer 0 holds the one background
 * sprite; decorations go on the layer above it. Items may be added from a worker thread.
 */
public class LayerManager {
	public static final int LAYER_COUNT = 10;
	public static final int BACKGROUND_LAYER = 0;
	public static final int DECORATION_LAYER = 1;

	private final List<List<Sprite>> layers = new ArrayList<>();
	/** the sprite the finger holds, which drag moves */
	private Sprite focus;

	public LayerManager() {
		for (int i = 0; i < LAYER_COUNT; i++) {
			layers.add(new ArrayList<Sprite>());
		}
	}

	/** Puts the sprite in place of the background sprite there was. */
	public synchronized void addSpriteToBackground(Sprite sprite) {
		layers.get(BACKGROUND_LAYER).clear();
		layers.get(BACKGROUND_LAYER).add(sprite);
	}

	/** Puts the sprite on top of the decorations. */
	public synchronized void addSpriteToDecoration(Sprite sprite) {
		layers.get(DECORATION_LAYER).add(sprite);
	}

	public synchronized void addSpriteToSpecificLayer(Sprite sprite, int layer, int index) {
		layers.get(layer).add(index, sprite);
	}

	/**
	 * Keeps the topmost sprite under the event that can get the focus, or null, as the focus and
	 * returns it.
	 */
	public synchronized Sprite touch(Input.TouchEvent event) {
		focus = null;
		for (int layer = LAYER_COUNT - 1; layer >= 0; layer--) {
			List<Sprite> sprites = layers.get(layer);
			for (int i = sprites.size() - 1; i >= 0; i--) {
				if (sprites.get(i).touch(event.x, event.y)) {
					focus = sprites.get(i);
					return focus;
				}
			}
		}
		return null;
	}

	/** Moves the focused sprite, if there is one, to the event. */
	public synchronized void drag(Input.TouchEvent event) {
		if (focus != null) {
			focus.drag(event.x, event.y);
		}
	}

	/** Drops the focus when the finger is lifted. */
	public synchronized void clearFocus(Input.TouchEvent event) {
		focus = null;
	}

	/** Draws the layers 0 to topLayer, or all of them when topLayer is negative. */
	public synchronized void present(int topLayer) {
		int last = topLayer < 0 ? LAYER_COUNT - 1 : Math.min(topLayer, LAYER_COUNT - 1);
		for (int layer = 0; layer <= last; layer++) {
			for (Sprite sprite : layers.get(layer)) {
				sprite.draw();
			}
		}
	}

	public synchronized void clearAll() {
		focus = null;
		for (List<Sprite> sprites : layers) {
			sprites.clear();
		}
	}

	/** Removes the sprites and frees their pictures. */
	public synchronized void destroy() {
		for (List<Sprite> sprites : layers) {
			for (Sprite sprite : sprites) {
				sprite.dispose();
			}
		}
		clearAll();
	}
}
