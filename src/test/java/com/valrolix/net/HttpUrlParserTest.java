/*
 * Drives HttpUrlParser with URL strings and checks the parts it splits out: host, port, file,
 * query, ref and request URI. It also checks which inputs it rejects with
 * IllegalArgumentException.
 */
package com.valrolix.net;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;

public class HttpUrlParserTest {

    @BeforeClass
    public static void loadStandIn() {
        StandIn.load();
    }

    @Test
    public void fullUrlGivesEachPart() {
        // The scheme match ignores case: "HTTPS" parses exactly like "http".
        String[] schemes = {"http", "HTTPS"};
        for (int i = 0; i < schemes.length; i++) {
            HttpUrlParser p = new HttpUrlParser(schemes[i] + "://www.a.com:8443/dir/f.html?x=1&y=2#top");
            assertEquals("www.a.com", p.getHost());
            assertEquals(8443, p.getPort());
            assertEquals("/dir/f.html", p.getFile());
            assertEquals("x=1&y=2", p.getQuery());
            assertEquals("top", p.getRef());
            // The request URI is the file with the query and ref joined back on after their
            // separators.
            assertEquals("/dir/f.html?x=1&y=2#top", p.getRequestUri());
        }
    }

    @Test
    public void missingOrBadPortGivesMinusOne() {
        // -1 marks a missing port. A port that is not a number also gives -1, and the URL is still
        // accepted with its host.
        assertEquals(-1, new HttpUrlParser("http://a.com/").getPort());
        HttpUrlParser bad = new HttpUrlParser("http://a.com:x8/");
        assertEquals(-1, bad.getPort());
        assertEquals("a.com", bad.getHost());
    }

    @Test
    public void noPathGivesSlash() {
        HttpUrlParser p = new HttpUrlParser("http://a.com");
        assertEquals("a.com", p.getHost());
        assertEquals("/", p.getFile());
        // With no path the file is "/", and query and ref stay null instead of empty.
        assertEquals("/", p.getRequestUri());
        assertNull(p.getQuery());
        assertNull(p.getRef());
    }

    @Test
    public void refBeforeQueryLeavesNoQuery() {
        // The first '#' ends the path, and everything after it, '?' included, becomes the ref, so
        // no query is found.
        HttpUrlParser p = new HttpUrlParser("http://a.com/p#r?x");
        assertNull(p.getQuery());
        assertEquals("r?x", p.getRef());
        assertEquals("/p", p.getFile());
    }

    @Test
    public void badSchemeAndWrongHostCharactersAreRejected() {
        // Rejected: an ftp scheme, and a '?' or '#' that appears in the host before any '/'.
        String[] bad = {"ftp://a.com/", "http://a.com?x", "http://a?b/c", "http://a#b/c"};
        for (int i = 0; i < bad.length; i++) {
            try {
                new HttpUrlParser(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void urlWithoutSchemeStartsAtTheHost() {
        // A leading "//" with no scheme is accepted, and parsing starts at the host.
        HttpUrlParser p = new HttpUrlParser("//host:81/p?q");
        assertEquals("host", p.getHost());
        assertEquals(81, p.getPort());
        assertEquals("/p", p.getFile());
        assertEquals("q", p.getQuery());
    }
}
