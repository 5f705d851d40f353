package com.valrolix.stub;

/**
 * Stand-in for the phone VM's native layer: loads the JNI library built from stubs/valrolixvm.c,
 * which implements the library's native methods on a desktop JVM. Callers load it once before
 * they touch the library's classes.
 */
public final class StandIn {
    private StandIn() {}

    public static void load() {
        System.loadLibrary("valrolixvm");
    }
}
