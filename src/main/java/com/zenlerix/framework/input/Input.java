/*
 * Turns the game view's MotionEvents into TouchEvents. They are queued under the object lock until
 * the screen takes them with getTouchEvents. It also records, for each pointer id, whether that
 * finger is down. A move adds a drag event for every pointer in the event. Down and up add one
 * event for the pointer that changed, and a cancel counts as an up.
 */
package com.zenlerix.framework.input;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The touches on the game view, kept until the screen polls them.
 */
public class Input {
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x;
		public int y;
		public int pointer;
	}

	private static final int MAX_POINTERS = 10;

	private final boolean[] isTouched = new boolean[MAX_POINTERS];
	private final List<TouchEvent> touchEvents = new ArrayList<>();

	public synchronized void onTouch(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				add(TouchEvent.TOUCH_DRAGGED, event, i);
			}
			return;
		}
		int index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			add(TouchEvent.TOUCH_DOWN, event, index);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			add(TouchEvent.TOUCH_UP, event, index);
			break;
		// Any other action adds nothing.
		default:
			break;
		}
	}

	private void add(int type, MotionEvent event, int index) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = (int) event.getX(index);
		touchEvent.y = (int) event.getY(index);
		touchEvent.pointer = event.getPointerId(index);
		// Pointer ids of 10 or more are dropped: they get neither a down flag nor an event.
		if (touchEvent.pointer < MAX_POINTERS) {
			isTouched[touchEvent.pointer] = type != TouchEvent.TOUCH_UP;
			touchEvents.add(touchEvent);
		}
	}

	public synchronized boolean isTouchDown(int pointer) {
		return pointer >= 0 && pointer < MAX_POINTERS && isTouched[pointer];
	}

	/** The events since the last call, oldest first. */
	public synchronized List<Input.TouchEvent> getTouchEvents() {
		// The caller gets its own copy, so events queued by the touch thread afterwards go into
		// the emptied queue, not into the list being read.
		List<TouchEvent> events = new ArrayList<>(touchEvents);
		touchEvents.clear();
		return events;
	}
}
