package com.valrolix.util;

import java.util.Enumeration;

/**
 * The <code>Properties</code> class represents a set of
 * properties. Each key and its corresponding value in
 * the property list is a string. Integer also can be set the property.<br>
 * This class is thread-safe: multiple threads can share a single 
 * <code>Properties</code> object without the need for external 
 * synchronization.
 */
public class Properties extends StringKeyHashtable {

    /**
     * A default list that is consulted in a search of a key when it is not
     * found in this list.
     */
    protected Properties defaults;

    /**
     * Creates an empty property list with no default values.
     */
    public Properties() {
        // 11 is the initial capacity passed on to the table.
        super(11);
    }

    /**
     * Creates an empty property list with specified initial size.
     * 
     * @param size Initial size
     */
    public Properties(int size) {
        super(size);
    }


    /**
     * Creates an empty property list with the specified defaults.
     * 
     * @param defaults the defaults.
     */
    public Properties(Properties defaults) {
        this();
        this.defaults = defaults;
    }

    /**
     * Searches for the property with the specified key in this property list.
     * If the key is not found in this property list, the default property list,
     * and its defaults, recursively, are then checked. The method returns
     * null if the property is not found.<br>
     * Can retrieve the Integer value set by "setProperty()".
     * 
     * @param key the hashtable key.
     * @return the value in this property list with the specified key value.
     * @see		 com.valrolix.util.Properties#setProperty
     * @see		 com.valrolix.util.Properties#defaults
     */
    public synchronized String getProperty(String key) {
        Object oval = get(key);
        // A local value that is null or non-String/Integer falls through to defaults; a wrong type
        // throws ClassCastException in findProperty.
        String sval = (oval != null) ? findProperty(oval) : null;
        if (sval == null && defaults != null)
        	sval = defaults.getProperty(key);
        return sval;
    }

    /**
     * Searches for the property with the specified key in this property list.
     * If the key is not found in this property list, the default property list,
     * and its defaults, recursively, are then checked. The method returns
     * null if the property is not found or cannot be converted.<br>
     * Can retrieve the String value set by "setProperty()".
     * 
     * @param key the hashtable key.
     * @return the value in this property list with the specified key value.
     * @see		 com.valrolix.util.Properties#getProperty
     * @see		 com.valrolix.util.Properties#defaults
     */
    public synchronized Integer getIntegerProperty(String key) {
        Object oval = get(key);
        // Only a missing local key consults defaults; a local value that cannot be parsed returns
        // null without trying defaults.
        if (oval == null && defaults != null)
        	oval = defaults.getProperty(key);
        return (oval != null) ? findIntegerProperty(oval) : null;
    }
    
    /**
     * find the property. if the value is Integer object, change to String and 
     * return it.
     * 
     * @param value the stored value.
     * @return the value as a String.
     * @see com.valrolix.util.Properties#getIntegerProperty
     * @see com.valrolix.util.Properties#getProperty
     * @see com.valrolix.util.Properties#defaults
     */    
    private String findProperty(Object value) {
    	// An Integer 42 stored via setProperty comes back as "42".
    	if (value instanceof Integer)
    		return ((Integer)value).toString();
    	else
    		return (String)value;
    }

    
    /**
     * find the property. if the value is String object, change to Integer and 
     * return it. if failed change, return null.
     * 
     * @param value the stored value.
     * @return the value as an Integer.
     * @see com.valrolix.util.Properties#getIntegerProperty
     * @see com.valrolix.util.Properties#getProperty
     * @see com.valrolix.util.Properties#defaults
     */    
    private Integer findIntegerProperty(Object value) {
    	if (value instanceof String) {
    		try {
    			// "42" gives 42; "4x" or " 42" throws NumberFormatException and yields null.
    			return Integer.valueOf((String)value);
    		} catch (NumberFormatException ne) {
    			return null;
    		}
    	}
    	else
    		return (Integer)value;
    }


    /**
     * Searches for the property with the specified key in this property list.
     * If the key is not found in this property list, the default property list,
     * and its defaults, recursively, are then checked. The method returns the
     * default value argument if the property is not found.<br>
     * Can retrieve the Integer value set by "setProperty()".
     * 
     * @param key the property key.
     * @param defaultValue a default String value
     * @return the value in this property list with the specified key value.
     * 			return the defaultValue if the fucntion cannot find the value.
     * @see			com.valrolix.util.Properties#getProperty
     * 
     */
    public synchronized String getProperty(String key, String defaultValue) {
        String val = getProperty(key);
        return (val == null) ? defaultValue : val;
    }

    /**
     * Searches for the property with the specified key in this property list.
     * If the key is not found in this property list, the default property list,
     * and its defaults, recursively, are then checked. The method returns the
     * default value argument if the property is not found.<br>
     * Can retrieve the String value set by "setProperty()".
     * 
     * @param key the property key.
     * @param defaultValue a default Integer value
     * @return the value in this property list with the specified key value.
     * 			return the defaultValue if the fucntion cannot find the value.
     * @see			com.valrolix.util.Properties#getProperty
     * 
     */ 
    public synchronized Integer getIntegerProperty(String key, Integer defaultValue) {
        Integer val = getIntegerProperty(key);
        return (val == null) ? defaultValue : val;
    }

    /**
     * Calls the hashtable method put. <br>
     * Numeric data added by this method can also be retrieved by "getIntegerProperty()".
     * 
     * @param key the property key.
     * @param value the value
     * @return the previous value of the specified key in this property list,
     *         or <code>null</code> if it did not have one.
     * @see			com.valrolix.util.Properties#getProperty
     */
    public synchronized String setProperty(String key, String value) {
        // Throws ClassCastException if the key previously held an Integer.
        return (String) this.put(key, value);
    }

    /**
     * Calls the hashtable method put. <br>
     * Data added by this method can also be retrieved as a String by "getProperty()".
     * 
     * @param key the property key.
     * @param value the value
     * @return the previous value of the specified key in this property list,
     *         or <code>null</code> if it did not have one.
     * @see			com.valrolix.util.Properties#getIntegerProperty
     */
    public synchronized Integer setProperty(String key, Integer value) {
        // Throws ClassCastException if the key previously held a String.
        return (Integer) this.put(key, value);
    }    
    
    /**
     * Returns an enumeration of all the keys in this property list, including
     * the keys in the default property list.
     * 
     * @return an enumeration of all the keys in this property list, including
     * 		   the keys in the default property list.
     * @see 	Enumeration
     * @see 	#defaults
     * 
     */ 
    public synchronized Enumeration propertyNames() {
        // The key list is built at call time, so later changes to the table do not show in the
        // enumeration.
        return getNames().elements();
    }

    /**
     * Defaults go first, then local keys not already there, so a key overridden here appears once
     * in its default position.
     */
    private SimpleVector getNames() {
        SimpleVector pnames;
        if (defaults != null)
            pnames = defaults.getNames();
        else
            pnames = new SimpleVector();

        Enumeration enumeration = keys();
        while (enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            // contains is a linear scan, so this costs quadratic time in the number of keys.
            if (!pnames.contains(key))
                pnames.addElement(key);
        }
        return pnames;
    }

}
