package com.valrolix.stub;

import java.lang.management.LockInfo;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

/**
 * Stand-in for the phone VM's native layer: loads the JNI library built from stubs/valrolixvm.c,
 * which implements the library's native methods on a desktop JVM, and plays the native threads'
 * side. Callers load it once before they touch the library's classes.
 */
public final class StandIn {
    private StandIn() {}

    public static void load() {
        System.loadLibrary("valrolixvm");
    }

    /**
     * Queues an event for NativeThreadMonitor, as a native thread does when its work ends: the
     * joiner registered under id is notified with the cause and option.
     */
    public static native void postEvent(int id, int allFlag, int cause, int option);

    // Hack's diagnostics, called from valrolixvm.c: the JVM's own figures.

    private static void dumpTheHeap() {
        Runtime runtime = Runtime.getRuntime();
        System.err.println("heap: total " + runtime.totalMemory() + ", free "
                           + runtime.freeMemory() + ", max " + runtime.maxMemory());
    }

    private static void printAllThreadStatus() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            System.err.println("thread: " + thread.getName() + " " + thread.getState());
        }
    }

    private static boolean isSomeoneWaiting(Object syncObject) {
        ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(false, false);
        for (ThreadInfo thread : threads) {
            LockInfo lock = thread.getLockInfo();
            if (lock != null && lock.getIdentityHashCode() == System.identityHashCode(syncObject)
                    && lock.getClassName().equals(syncObject.getClass().getName())) {
                return true;
            }
        }
        return false;
    }
}
