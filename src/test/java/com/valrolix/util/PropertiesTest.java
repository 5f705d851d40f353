/*
 * Exercises Properties. Values set as strings or Integers read back either way, a value that is
 * not a number gives null or a given default, and lookups fall through a chain of default
 * Properties. propertyNames lists the defaults' names before the object's own.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PropertiesTest {

    @BeforeClass
    public static void loadStandIn() {
        StandIn.load();
    }

    @Test
    public void stringAndIntegerPropertiesReadBothWays() {
        Properties p = new Properties();
        p.setProperty("name", "42");
        // An Integer value comes back from getProperty as its decimal string, and a numeric string
        // comes back from getIntegerProperty as an Integer.
        p.setProperty("count", new Integer(7));
        assertEquals("42", p.getProperty("name"));
        assertEquals(new Integer(42), p.getIntegerProperty("name"));
        assertEquals("7", p.getProperty("count"));
        assertEquals(new Integer(7), p.getIntegerProperty("count"));
        assertTrue(p.containsKey("name"));
        assertFalse(p.containsKey("other"));
        assertEquals(2, p.size());
    }

    @Test
    public void valueThatIsNoNumberGivesNullOrTheDefault() {
        Properties p = new Properties();
        // "4x" is not a whole number, so getIntegerProperty gives null, or the default when one is
        // passed.
        p.setProperty("bad", "4x");
        assertNull(p.getIntegerProperty("bad"));
        assertEquals(new Integer(3), p.getIntegerProperty("bad", new Integer(3)));
        assertEquals("d", p.getProperty("missing", "d"));
    }

    @Test
    public void defaultsAreSearchedRecursivelyAndListedFirst() {
        Properties base = new Properties();
        base.setProperty("base", new Integer(1));
        base.setProperty("shared", "base");
        // Each Properties built from another uses it as its defaults, giving the chain p, then
        // middle, then base.
        Properties middle = new Properties(base);
        middle.setProperty("middle", "m");
        Properties p = new Properties(middle);
        p.setProperty("shared", "local");
        p.setProperty("own", "o");

        assertEquals("1", p.getProperty("base"));
        assertEquals(new Integer(1), p.getIntegerProperty("base"));
        // A key set on p hides the same key in base.
        assertEquals("local", p.getProperty("shared"));

        List names = Collections.list(p.propertyNames());
        assertEquals(4, names.size());
        // The two base names come first, in either order, then middle's, then p's own. "shared" is
        // set at two levels but listed once, giving 4 names, not 5.
        assertEquals(new HashSet(Arrays.asList("base", "shared")), new HashSet(names.subList(0, 2)));
        assertEquals("middle", names.get(2));
        assertEquals("own", names.get(3));
    }
}
