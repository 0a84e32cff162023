/*
 * Plays or unloads one sound already loaded into a SoundPool and known by its id. Play uses one
 * volume for both channels.
 */
package com.zenlerix.framework.audio;

import android.media.SoundPool;

/**
 * A short effect, played from memory.
 */
public class Sound {
	private final SoundPool soundPool;
	private final int soundId;

	Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		// Priority 0, no looping (0) and normal speed (rate 1).
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
