package com.valrolix.util;

/**
 * <p>
 * This class defines the "checkPackage" function. 
 * This function checks whether the access to the specified package is allowed. 
 */


public final class Secure {

    /**
     * Prefix of the java packages.
     */
    public static final String javaPackageName = "java.";


    /**
     * Prefix of the javax packages.
     */
    public static final String javaxPackageName = "javax.";

    
    /**
     * Only static methods, so no instances are made.
     */
    private Secure() {}
    
    /**
     * Checks whether the access to the specified package is allowed. 
     * @param name Package name to be checked 
     *        (Start from the characters of "java." or "javax.")
     */
    public static native void checkPackage(String name);

    /**
     * Checks whether the access to the package calling this method is allowed.
     */
    public static native void checkPackage();

}
