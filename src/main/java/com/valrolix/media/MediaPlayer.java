package com.valrolix.media;

/**
 * The abstract base class for media players.
 *
 */
public abstract class MediaPlayer {
}
