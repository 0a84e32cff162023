package com.zenlerix.framework.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A track streamed from the assets. A stopped track is prepared again when it plays.
 */
public class Music {
	/** the track that played last and is not disposed */
	private static Music current;

	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private boolean isPrepared;

	Music(AssetFileDescriptor descriptor) throws IOException {
		mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
				descriptor.getStartOffset(), descriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	/** the track that played last and is not disposed, or null */
	public static Music getCurrent() {
		return current;
	}

	public synchronized void play() {
		if (mediaPlayer.isPlaying()) {
			return;
		}
		try {
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
			current = this;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	public synchronized void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public synchronized void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
		if (current == this) {
			current = null;
		}
	}
}
