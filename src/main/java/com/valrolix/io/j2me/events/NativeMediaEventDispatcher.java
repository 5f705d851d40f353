/*
 * Media callbacks for state changes and repeats, each given an int, plus a media-type query.
 */
package com.valrolix.io.j2me.events;

public interface NativeMediaEventDispatcher {

	public void stateChanged(int num);

	public void repeated(int num);

	public int getMediaType();
}
