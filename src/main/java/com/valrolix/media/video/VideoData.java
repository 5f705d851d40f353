package com.valrolix.media.video;

import com.valrolix.media.MediaData;

/**
 * The media data class for video.
 *
 */
public class VideoData extends MediaData {

	/**
	 * The media type is always null for video data.
	 */
	public String getMediaType() {
		return null;
	}

	public void setData(byte[] b) {
	}

}
