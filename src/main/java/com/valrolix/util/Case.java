/*
 * Lowers strings through a native method and raises them in Java, for ASCII letters only.
 */
package com.valrolix.util;

/**
 * This class converts the case of the specified string.
 */
public final class Case {
    private Case() {
    }
    
    public static final native String toLower(String string);
    
    /**
     * Returns null for null, and the same object when no 'a' to 'z' is found. Otherwise it copies
     * once and converts from the first lowercase letter on, so "abC1" becomes "ABC1"; letters
     * outside ASCII stay as they are.
     */
    public static final String toUpper(String string) {
        if(string != null) {
            int length = string.length();

            for(int i = 0; i < length; i++) {
                char c = string.charAt(i);
                
                if(('a' <= c) && (c <= 'z')) {
                    char[] chars = string.toCharArray();
                    int    i2    = i;
                    do {
                        c = chars[i2];
                        if(('a' <= c) && (c <= 'z')) {
                            chars[i2] = (char)(c - 'a' + 'A');
                        }
                    } while(++i2 < length);
                    string = new String(chars);
                    break;
                }
            }
        }
        return string;
    }
}
