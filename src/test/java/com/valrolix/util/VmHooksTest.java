/*
 * Calls each Secure and Hack hook once after loading the native library. The check is that none of
 * them throws. It then captures standard error to check the heap and thread text that StandIn's
 * diagnostics print.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VmHooksTest {

    @Test
    public void packagesPassAndTheHooksRunOnTheStandInVm() {
        StandIn.load();
        Secure.checkPackage("java.lang");
        Secure.checkPackage();
        Hack.initializeDispatch();
        Hack.disableDispatch();
        Hack.enableDispatch();
        Hack.setTimeslice(10);
        Hack.expandTimeslice(10);
        Hack.traceMethod(false);

        PrintStream err = System.err;
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try {
            System.setErr(new PrintStream(errBytes, true));
            // Both diagnostics print to System.err, so the stream is swapped for a buffer here and
            // restored in finally.
            Hack.dumpTheHeap();
            Hack.printAllThreadStatus();
        } finally {
            System.setErr(err);
        }
        String dump = errBytes.toString();
        assertTrue(dump, dump.startsWith("heap: total "));
        // This thread is running the test, so it must be listed as RUNNABLE.
        assertTrue(dump, dump.contains("thread: " + Thread.currentThread().getName() + " RUNNABLE"));
    }
}
