/*
 * Static entry points for starting event handling and for registering dispatcher interfaces. Each
 * setter ignores its argument. getEventThread and setUiEventDispatcherInterface return null. Both
 * setOptionalEventDispatcher overloads return 0. start, setCurrentMIDlet and dispatchEvent do
 * nothing, so no state is shared between calls and call order has no effect.
 */
package com.valrolix.io.j2me.events;

import javax.microedition.midlet.MIDlet;

public class EventDispatcher {

	public static Thread getEventThread() {
		return null;
	}

	public static void start() {
	}

	public static void setCurrentMIDlet(MIDlet midlet) {
	}

	public static void setJoclEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static UiEventDispatcherInterface setUiEventDispatcherInterface(
			UiEventDispatcherInterface i) {
		return null;
	}

	public static void setMIDletEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static void setMediaEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static void setSmafEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static void setPhraseEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static void setDialEventDispatcherInterface(
			EventDispatcherInterface i) {
	}

	public static synchronized int setOptionalEventDispatcher(
			EventDispatcherInterface interf, int id) {
		return 0;
	}

	/**
	 * Unlike the two-argument overload, this one does not hold the class lock.
	 */
	public static int setOptionalEventDispatcher(EventDispatcherInterface intf,
			int id, String cls) {
		return 0;
	}

	public static synchronized void dispatchEvent() {
	}
}
