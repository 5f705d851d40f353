/*
 * Callback taking an event id and two int data values.
 */
package com.valrolix.io.j2me.events;

public interface JoclEventDispatcherInterface {
	public void dispatch(int id, int d1, int d2);
}
