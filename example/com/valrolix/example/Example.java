package com.valrolix.example;

import com.valrolix.graphics.WindowSystem;
import com.valrolix.io.SimpleObjectInputStream;
import com.valrolix.io.SimpleObjectOutputStream;
import com.valrolix.net.HttpUrlParser;
import com.valrolix.stub.StandIn;
import com.valrolix.util.Hashtable;
import com.valrolix.util.Log;
import com.valrolix.util.Properties;
import com.valrolix.util.SystemProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Uses the library as an application would: prints the device, parses each URL given on the
 * command line, and writes the parts of the accepted ones as a table and reads it back.
 */
public final class Example {
    public static void main(String[] args) throws IOException {
        // The part that the phone's VM plays.
        StandIn.load();

        WindowSystem display = WindowSystem.getDefaultWindowSystem();
        Properties system = SystemProperties.getSystemProperties();
        // The colour count is printed only when the display reports colour.
        Log.out("display: " + display.real_width + "x" + display.real_height
                + (display.isColor ? ", " + display.numColors + " colours" : ", monochrome")
                + ", " + display.numSoftkeys + " soft keys");
        Log.out("profile: " + system.getProperty("profileType")
                + ", startup: " + system.getProperty("startupType"));

        Hashtable urls = new Hashtable();
        // A rejected argument is logged and skipped, so urls holds only accepted ones, keyed by
        // the argument text; a repeated argument replaces its earlier entry.
        for (int i = 0; i < args.length; i++) {
            HttpUrlParser url;
            try {
                url = new HttpUrlParser(args[i]);
            } catch (IllegalArgumentException e) {
                Log.out(args[i] + ": rejected: " + e.getMessage());
                continue;
            }
            Log.out(args[i] + ": host " + url.getHost() + ", port " + url.getPort()
                    + ", file " + url.getFile() + ", query " + url.getQuery()
                    + ", ref " + url.getRef());
            // A table holds no null value, so a missing query or ref is left out.
            Hashtable parts = new Hashtable();
            parts.put("host", url.getHost());
            // The port is boxed because the table holds objects; it is -1 when the URL gives none
            // or a bad one.
            parts.put("port", new Integer(url.getPort()));
            parts.put("file", url.getFile());
            if (url.getQuery() != null) {
                parts.put("query", url.getQuery());
            }
            if (url.getRef() != null) {
                parts.put("ref", url.getRef());
            }
            urls.put(args[i], parts);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The table goes through memory and is read into a new table, so the printout shows what
        // survives the round trip.
        new SimpleObjectOutputStream(bytes).write(urls);
        Hashtable read = new Hashtable();
        new SimpleObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).read(read);
        Log.out("read back from " + bytes.size() + " bytes: " + read);
    }
}
