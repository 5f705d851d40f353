/*
 * Redirects standard output and error into buffers to check that, with the native log off, Log.out
 * and Log.err each write one line to their own stream.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogTest {

    @Test
    public void withTheNativeLogOffLinesGoToStandardOutputAndError() {
        StandIn.load();
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try {
            // Log takes the standard streams when it is first used.
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            Log.out("to out");
            Log.err("to err");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // The expected text ends with the platform separator, so a bare "\n" would fail where
        // lines end in "\r\n".
        String eol = System.lineSeparator();
        assertEquals("to out" + eol, outBytes.toString());
        assertEquals("to err" + eol, errBytes.toString());
    }
}
