/*
 * Holds a false timing flag and a trace method whose empty body makes every call do nothing.
 */
package com.valrolix.util;

public final class Debug {
    public static final boolean WATCH_TIME = false;

    public static void trace(Object obj, String s) {
    }
}
