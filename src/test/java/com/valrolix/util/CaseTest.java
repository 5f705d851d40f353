/*
 * Checks that Case.toUpper and Case.toLower change only the ASCII letters, leaving accented
 * letters, digits and punctuation alone, and that both return null for null.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import org.junit.Test;

public class CaseTest {

    @Test
    public void toUpperChangesOnlyAsciiLetters() {
        assertEquals("HTTP://A.COM/\u00e9X1", Case.toUpper("http://a.Com/\u00e9x1"));
        assertNull(Case.toUpper(null));
    }

    @Test
    public void toLowerChangesOnlyAsciiLetters() {
        StandIn.load();
        assertEquals("http://a.com/\u00c9x1", Case.toLower("HTTP://A.Com/\u00c9X1"));
        assertNull(Case.toLower(null));
    }
}
