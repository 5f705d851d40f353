/*
 * Maps scheme names to protocol handler class names and loads those classes. setProtocol records a
 * pair only if its class loads. getProtocol checks that table first and then asks the native
 * lookup. It returns null for a null protocol, for a scheme neither source knows, or for a class
 * that fails to load. Both methods hold the class lock.
 */
package com.valrolix.io;

import java.util.Enumeration;
import java.util.Hashtable;

public class ConnectorImpl {

	static final boolean DEBUG = false;

	static Hashtable schemeTable = new Hashtable(10);

	ConnectorImpl() {
	}

	public synchronized static Class getProtocol(String protocol) {

		if (protocol == null)
			return null;

		String name = null;

		// The match uses equals, so it is exact and case-sensitive: a registered "http" does not
		// match "HTTP".
		for (Enumeration e = schemeTable.keys(); e != null
				&& e.hasMoreElements();) {
			String scheme = (String) e.nextElement();
			if (scheme.equals(protocol)) {
				name = (String) schemeTable.get(scheme);
				break;
			}
		}
		if (name == null) {
			if ((name = nativeGetProtocolName(protocol)) == null) {
				return null;
			}
		}
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	public synchronized static void setProtocol(String scheme, String name) {
		try {
			// Only register the scheme if its class can be loaded
			Class.forName(name);
			schemeTable.put(scheme, name);
		} catch (ClassNotFoundException e) {
		}
	}

	static native String nativeGetProtocolName(String protocol);

}
