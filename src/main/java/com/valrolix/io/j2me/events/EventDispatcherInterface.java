/*
 * Callback for an event given as an id, a number and two data values.
 */
package com.valrolix.io.j2me.events;

public interface EventDispatcherInterface {
	public void dispatch(int id, int num, int d1, int d2);
}
