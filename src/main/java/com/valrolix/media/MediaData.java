package com.valrolix.media;

import java.io.IOException;

/**
 * The abstract base class for media data.
 *
 */
public abstract class MediaData {

	public MediaData() {
	}

	/**
	 * Both argument constructors ignore their argument, and no data is stored here.
	 */
	public MediaData(String url) throws IOException {

	}

	public MediaData(byte[] data) {

	}

	public abstract String getMediaType();

	public abstract void setData(byte[] b);
}
