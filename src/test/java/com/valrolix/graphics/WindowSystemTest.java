/*
 * Checks that the default window system and the system properties report the configured device
 * values once the native library is loaded. Each test reads the shared objects through their
 * static getters and compares fixed values.
 */
package com.valrolix.graphics;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;
import com.valrolix.util.Properties;
import com.valrolix.util.SystemProperties;

import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in device is set by the DEVICE_* variables in the pom's Surefire configuration. */
public class WindowSystemTest {

    @BeforeClass
    public static void loadStandIn() {
        // Runs once before any test, because the library's classes rely on the native methods this
        // library supplies.
        StandIn.load();
    }

    @Test
    public void windowSystemCarriesTheDeviceValues() {
        WindowSystem ws = WindowSystem.getDefaultWindowSystem();
        assertEquals(176, ws.real_width);
        assertEquals(320, ws.real_height);
        assertEquals(176, ws.virtual_width);
        // The colour flag and the colour count are separate values: the device is expected to be
        // monochrome and still report 65536 colours.
        assertFalse(ws.isColor);
        assertEquals(65536, ws.numColors);
        assertTrue(ws.hasPointerEvents);
        assertEquals(2, ws.numSoftkeys);
    }

    @Test
    public void systemPropertiesNameTheProfilesAndStartup() {
        Properties p = SystemProperties.getSystemProperties();
        // The profile type is compared with its trailing space, so trimming the value would fail
        // here.
        assertEquals("MIDP JAMMY ", p.getProperty("profileType"));
        assertEquals("DOJA", p.getProperty("startupType"));
        assertEquals("2.0", p.getProperty("versionMIDP"));
        // An empty version string is expected, not null.
        assertEquals("", p.getProperty("versionDOJA"));
        // Only checks that vmVersion is present and not empty; a null value would throw here
        // instead of failing the assertion.
        assertFalse(p.getProperty("vmVersion").isEmpty());
    }
}
