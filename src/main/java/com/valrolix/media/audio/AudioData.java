/*
 * Audio subclass of MediaData with constructors taking nothing, a locator or raw bytes. Every body
 * is empty.
 */
package com.valrolix.media.audio;

import com.valrolix.media.MediaData;

import java.io.IOException;

/**
 * The media data class for audio.
 *
 */
public class AudioData extends MediaData {

	public static final String type = "AUDIO";

	public AudioData() {

	}

	public AudioData(String locator) throws IOException {

	}

	public AudioData(byte[] data) {

	}

	public String getMediaType() {
		return null;
	}

	public void setData(byte[] b) {
	}

}
