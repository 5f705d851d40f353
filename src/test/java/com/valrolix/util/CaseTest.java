package com.valrolix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class CaseTest {

    @Test
    public void toUpperChangesOnlyAsciiLetters() {
        assertEquals("HTTP://A.COM/\u00e9X1", Case.toUpper("http://a.Com/\u00e9x1"));
        assertNull(Case.toUpper(null));
    }
}
