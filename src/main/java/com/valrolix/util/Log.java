/*
 * Routes log text either to a print stream or, when there is none, character by character to a
 * native output hook. Which stream is used is settled once at class load, by asking the native
 * side whether its hook is enabled.
 */
package com.valrolix.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public final class Log {
    public static final PrintStream out = getOut();
    /**
     * Declared after out, so out is already set. err is the standard error stream only when out is
     * standard output; otherwise it is the same stream as out, null included.
     */
    public static final PrintStream err = out == System.out ?
                                          System.err : out;

    public static final void out(String s) {
        if(out != null) {
            out.println(s);
        } else {
            // Reached only when building the stream failed; String.valueOf turns a null message
            // into "null".
            Log.LogPrintln(String.valueOf(s));
        }
    }

    public static final void err(String s) {
        if(err != null) {
            err.println(s);
        } else {
            Log.LogPrintln(String.valueOf(s));
        }
    }

    private static final PrintStream getOut() {
        // A nonzero native flag selects a stream that sends every byte to nativeLogPutc. If
        // building it throws, the error is printed directly and null is returned.
        if(Log.isEnableLogPutc() != 0) {
            try {
                return new PrintStream(new PrivateOutputStream());
            } catch(Throwable e) {
                LogPrintln("ERROR:Can't create a PrintStream. " +
                                   "Check an encoding property.");
            }
            return null;
        }
        return System.out;
    }

    /**
     * Prints nothing when the native flag is 0; otherwise it sends each char, then CR and LF.
     */
    private static final void LogPrintln(String s) {
        if(Log.isEnableLogPutc() != 0) {
            int len = s.length();
            for(int i = 0; i < len; i++) {
                Log.nativeLogPutc(s.charAt(i));
            }
            Log.nativeLogPutc('\r');
            Log.nativeLogPutc('\n');
        }
    }

    private static native void nativeLogPutc(int c);

    private static native int isEnableLogPutc();

    private static final class PrivateOutputStream extends OutputStream {
        public void write(int b) throws IOException {
            Log.nativeLogPutc(b);
        }
    }
}
