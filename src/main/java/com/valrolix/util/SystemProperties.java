package com.valrolix.util;

/**
 * The <code>SystemProperties</code> class represents a set of system properties.
 * <br>
 * User can see each properties at <code>SystemProperties.getSystemProperties()</code>.
 * To read "profileType", call the <code>SystemProperties.getSystemProperties()</code>
 * like following. <br>
 * <code><br>
 * Properties p = SystemProperties.getSystemProperties();<br>
 * String value = (String)p.getProperty("profileType");<br>
 * </code>
 */
public class SystemProperties {
    private static final Properties systemProperties;

    // Static initializer
    static {
        // Create the system properties
        systemProperties = new Properties(40);
        // Must run before the native getters below, all of which are called while the class is
        // initialized.
        initializeFieldIndex();
        Properties p = systemProperties;
        // Sizes and counts are stored as Integer, flags as "true"/"false"; getProperty returns
        // both as String.
        p.setProperty("rw", new Integer(nativeGetRealWidth()));
        p.setProperty("rh", new Integer(nativeGetRealHeight()));
        p.setProperty("vw", new Integer(nativeGetVirtualWidth()));
        p.setProperty("vh", new Integer(nativeGetVirtualHeight()));
        p.setProperty("isColor", String.valueOf(nativeIsColor()));
        p.setProperty("numColors", new Integer(nativeNumColors()));
        p.setProperty("hasPointerEvents", String.valueOf(hasPointerEvents()));
        p.setProperty("hasPointerMotionEvents",String.valueOf(hasPointerMotionEvents()));
        p.setProperty("numSoftkeys", new Integer(nativeGetSoftkeyCount()));
        p.setProperty("vendorName", nativeGetVendorName());
        p.setProperty("vendorVersion", nativeGetVendorVersion());
        p.setProperty("profileType", getProfileType());
        // Adds one "version" + profile name key per entry, such as "versionMIDP".
        setProfileVersion();    // additional version information
        p.setProperty("startupType", getStartupType());
        p.setProperty("vmVersion", nativeGetVMVersion());
        p.setProperty("vmInformation", nativeGetVMInformation());
        p.setProperty("vmDetail", nativeGetVMDetail());
    }
    

    /**
     * Get the system properties. The system properties are a set 
     * of properties in the <code>Properties</code> format.
     * The user can modify System properties using
     * <code>Properties.setProperty(String, String)</code>. The user's set property
     * cannot restore to default system properties.
     * @return all system's properties. This has all system properties.
     */
    public static Properties getSystemProperties() {
        return systemProperties;
    }

    private static String getProfileType() {
        String type = "";
        // Bit i of the native bitset selects typestr[i]; this order must match setProfileVersion.
        String[] typestr = {"MIDP", "DOJA", "JAMMY", "JSCL", "MARACAS",
                      "GOMA", "BROWSER", "PAWN" };
        int bitset = nativeGetProfileType();

        // Example: bitset 0x03 gives "MIDP DOJA " with a trailing space; 0 gives "UNKNOWN".
        for (int i = 0; i < typestr.length; i++)
            if ((bitset & (0x01 << i)) != 0)
                type += typestr[i] + " ";

        if (type.equals(""))
            type = "UNKNOWN";
            
        return type;
    }
    
    private static void setProfileVersion() {
        String[] typestr = {"MIDP", "DOJA", "JAMMY", "JSCL", "MARACAS",
                            "GOMA", "BROWSER", "PAWN" };
        
        Properties p = systemProperties;
        int length = typestr.length;
    
        for (int i = 0; i < length; i++)
            p.setProperty("version" + typestr[i], 
                          nativeGetProfileVersion(i));
    }
    

    private static String getStartupType() {
        int t = nativeGetStartupType();
        String startupType;
        String[] type = {"DOJA", "MIDP", "JBROWSER"};

        // startup types are numbered from 1
        if (t >= 1 && t <= type.length)
            startupType =  type[t - 1];
        else
            startupType =  "UNKNOWN";

        return startupType;
    }
    

    private static final native int nativeGetRealWidth();
    private static final native int nativeGetRealHeight();
    private static final native int nativeGetVirtualWidth();
    private static final native int nativeGetVirtualHeight();
    private static native boolean nativeIsColor();
    private static native int nativeNumColors();
    private static native boolean hasPointerEvents();
    private static native boolean hasPointerMotionEvents();
    private static native int nativeGetSoftkeyCount();
    private static native String nativeGetVendorName();
    private static native String nativeGetVendorVersion();
    private static native int nativeGetProfileType();
    private static native String nativeGetProfileVersion(int index);
    private static native int nativeGetStartupType();
    private static native String nativeGetVMVersion();
    private static native String nativeGetVMInformation();
    private static native String nativeGetVMDetail();
    private static final native void initializeFieldIndex();
}
