/*
 * Implements the four-int dispatch callback and has static setters for the phrase, media, platform
 * and vendor callbacks, plus init. Every body is empty, so calls keep no state.
 */
package com.valrolix.io.j2me.events;

public class JoclEventDispatcher implements EventDispatcherInterface {
	/**
	 * Arguments are positional, so the interface's num arrives here as d1.
	 */
	public void dispatch(int eid, int d1, int d2, int d3) {
	}

	public static void setPhraseEventDispatcherInterface(
			JoclEventDispatcherInterface interf) {
	}

	public static void setMediaEventDispatcherInterface(
			JoclEventDispatcherInterface interf) {
	}

	public static void setPlatformEventDispatcherInterface(
			JoclEventDispatcherInterface interf) {
	}

	public static void setVendorEventDispatcherInterface(
			JoclEventDispatcherInterface interf) {
	}

	public static void init() {
	}

}
