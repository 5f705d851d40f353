/*
 * Receives a player's state changes and repeats, and each call passes that player.
 */
package com.valrolix.media;

public interface MediaPlayerListener {

	public void playerStateChanged(MediaPlayer p);

	public void playerRepeated(MediaPlayer p);

}
