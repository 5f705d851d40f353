/*
 * Declares only native static hooks, with no Java code. They are named for dispatch control,
 * timeslice settings, heap and thread dumps, method tracing and a check for waiters on a monitor
 * object.
 */
package com.valrolix.util;

public final class Hack {
    public static final native void disableDispatch();
    public static final native void enableDispatch();

    public static final native void initializeDispatch();

    public static final native void expandTimeslice(int timeslice);

    public static final native void setTimeslice(int timeslice);

    public static final native void dumpTheHeap();
    public static final native void traceMethod(boolean traceOn);

    public static final native void printAllThreadStatus();

    public static final native boolean isSomeoneWaiting(Object sync_object);
}
