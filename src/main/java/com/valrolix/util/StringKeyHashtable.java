package com.valrolix.util;

/**
 * String key version of Hashtable.
 */

public class StringKeyHashtable extends java.util.Hashtable {
    public StringKeyHashtable() {}
    
    /**
     * The table is still held by java.util.Hashtable; only lookups and stores are redirected to
     * native code.
     */
    public StringKeyHashtable(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * return Object by specified key from native method.
     * @param key the <code>String</code> key that specifies the data.
     * @return the <code>Object</code> data.
     */
    public final native Object get(String key);

    /**
     * check key exists in the object table.
     * @param key the <code>String</code> key that specifies the data.
     * @return true if object exists in table, false if not exists.
     */
    public final native boolean containsKey(String key);

    /**
     * put data in the object table.
     * @param key the <code>String</code> key that specifies the data.
     * @param value the <code>Object</code> value.
     * @return The Object put before.
     */
    public final Object put(Object key, Object value) {
        // Native code reports a full table with ArrayIndexOutOfBoundsException; the table is grown
        // and the put retried until it fits.
        try {
            return nativePut(key, value);
        } catch (ArrayIndexOutOfBoundsException aie) {
            // need extend table.
            rehash();
            // retry put 
            return put(key, value);
        }

    }

    /**
     * extend table.
     */
    protected final void rehash() {
        // Overridden only to make it final so subclasses cannot change the growth used by put.
        super.rehash();
    }


    private native Object nativePut(Object key, Object value);
}
