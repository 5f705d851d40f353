/*
 * Video player built on MediaPlayer that also implements MediaImageOperator for placing video on
 * screen. Constructors take nothing, VideoData or a byte array. The int getters and checkData
 * return 0, and every other method does nothing. So data, bounds, origin and listeners are not
 * kept: setBounds(10, 20, 100, 80) followed by getX() yields 0.
 */
package com.valrolix.media.video;

import com.valrolix.media.MediaData;
import com.valrolix.media.MediaImageOperator;
import com.valrolix.media.MediaPlayer;
import com.valrolix.media.MediaPlayerListener;

/**
 * Class that plays video data.
 *
 */
public class VideoPlayer extends MediaPlayer implements MediaImageOperator {

	public VideoPlayer() {

	}

	public VideoPlayer(VideoData vd) {

	}

	/**
	 * Accepts any byte array whatever the parameter name, and checks nothing.
	 */
	public VideoPlayer(byte[] mmfData) {

	}

	public static int checkData(byte[] data) {
		return 0;
	}

	public void setData(VideoData vd) {

	}

	public void setData(MediaData md) {

	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public int getWidth() {
		return 0;
	}

	public int getHeight() {
		return 0;
	}

	public void setBounds(int x, int y, int width, int height) {

	}

	public int getOriginX() {
		return 0;
	}

	public int getOriginY() {
		return 0;
	}

	public void setOrigin(int x, int y) {

	}

	public int getMediaWidth() {
		return 0;
	}

	public int getMediaHeight() {
		return 0;
	}

	/**
	 * Takes no arguments and does nothing.
	 */
	public void repaintCurrent() {

	}

	public void play() {

	}

	public void play(boolean loop) {

	}

	public void play(int count) {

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
