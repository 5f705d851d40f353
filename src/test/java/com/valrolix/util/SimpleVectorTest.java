/*
 * Checks SimpleVector's growth from a capacity of 1, insertion, null elements, removal,
 * enumeration and its bounds errors.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.junit.Test;

public class SimpleVectorTest {

    @Test
    public void growsInsertsRemovesAndEnumerates() {
        // Starting at capacity 1, the second add already needs more room.
        SimpleVector v = new SimpleVector(1);
        v.addElement("a");
        v.addElement("c");
        v.addElement(null);
        // Inserting at 1 moves "c" and the null up one place, which puts the null at index 3.
        v.insertElementAt("b", 1);
        assertEquals(4, v.size());
        assertEquals(3, v.indexOf(null, 0));
        assertTrue(v.removeElement("c"));
        // removeElement reports false when nothing matches.
        assertFalse(v.removeElement("c"));

        Enumeration e = v.elements();
        assertEquals("a", e.nextElement());
        assertEquals("b", e.nextElement());
        // The stored null is returned like any element. After it the enumeration throws
        // NoSuchElementException instead of returning null again.
        assertNull(e.nextElement());
        assertFalse(e.hasMoreElements());
        try {
            e.nextElement();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void indexesOutOfRangeThrow() {
        SimpleVector v = new SimpleVector();
        v.addElement("a");
        // 1 equals the size and -1 is negative, so both are out of range.
        int[] bad = {1, -1};
        for (int i = 0; i < bad.length; i++) {
            try {
                v.elementAt(bad[i]);
                fail("elementAt " + bad[i]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
            try {
                v.removeElementAt(bad[i]);
                fail("removeElementAt " + bad[i]);
            } catch (ArrayIndexOutOfBoundsException expected) {
            }
        }
        // The failed calls must leave the single element in place.
        assertEquals(1, v.size());
    }
}
