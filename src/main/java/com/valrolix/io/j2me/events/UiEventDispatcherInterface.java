/*
 * Callback for a UI event, carrying an id and four int values.
 */
package com.valrolix.io.j2me.events;

public interface UiEventDispatcherInterface {
	public void dispatchUi(int id, int d1, int d2, int d3, int d4);
}
