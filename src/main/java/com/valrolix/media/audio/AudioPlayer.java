/*
 * Audio player built on MediaPlayer, with constructors taking nothing, AudioData or raw bytes.
 * Every method body is empty: the getters and checkData return 0. The setters, playback controls
 * and listener methods do nothing, so no data, volume, state or listeners carry over between
 * calls.
 */
package com.valrolix.media.audio;

import com.valrolix.media.MediaData;
import com.valrolix.media.MediaPlayer;
import com.valrolix.media.MediaPlayerListener;

/**
 * Class that plays audio data.
 *
 */
public class AudioPlayer extends MediaPlayer {

	public AudioPlayer() {

	}

	public AudioPlayer(AudioData data) {

	}

	public AudioPlayer(byte[] data) {

	}

	public static int checkData(byte[] data) {
		return 0;
	}

	public void setData(AudioData ad) {
	}

	/**
	 * Overload for the general MediaData type; its body is empty as well.
	 */
	public void setData(MediaData md) {
	}

	public int getCurrent() {
		return 0;
	}

	public int getVolume() {
		return 0;
	}

	public void setVolume(int v) {

	}

	public void play() {

	}

	public void play(boolean loop) {

	}

	public void play(int count) {

	}

	private void playInternal(int count) {

	}

	public void stop() {

	}

	public void pause() {

	}

	public void resume() {

	}

	public int getState() {
		return 0;
	}

	public void addMediaPlayerListener(MediaPlayerListener l) {

	}

	public void removeMediaPlayerListener(MediaPlayerListener l) {

	}

}
