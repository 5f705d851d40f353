/*
 * Splits an HTTP or HTTPS URL, with or without a scheme or a leading "//", into host, port, path,
 * query and ref. The constructor finds where the host starts and the first '/', '?' and '#' after
 * it, rejects URLs whose '?' or '#' would fall inside the host, and keeps only these indices. Each
 * getter then slices the stored string. Host and port are split out lazily on the first getHost or
 * getPort call and cached in fields.
 */
package com.valrolix.net;

import com.valrolix.util.Case;

/**
 * Utility class to parse HTTP URL.
 */
public class HttpUrlParser {
    private String url_;
    /**
     * Start of the host: just after "//" when present, else 0. The three index fields below hold
     * -1 when their character is absent.
     */
    private int    hostIndex_;
    private int    fileIndex_;
    private int    queryIndex_;
    private int    refIndex_;
    /**
     * 0 means not yet parsed; after parsing, -1 means there is no port or the port is not a
     * number.
     */
    private int    portNo_;
    /**
     * Null until parseHostPort runs; never includes the ":port" part.
     */
    private String hostName_;

    private static final char CHAR_PORT  = ':';
    private static final char CHAR_FILE  = '/';
    private static final char CHAR_QUERY = '?';
    private static final char CHAR_REF   = '#';

    private static final String STR_SCHEME = "//";

    /**
     * Construct a HttpUrlParser of the specified URL.
     * The URL must not be null.
     * Throw a IllegalArgumentException if the URL is invalid.
     */
    public HttpUrlParser(String url) throws IllegalArgumentException {
        url_ = url;
        int httpIndex = url.indexOf(STR_SCHEME);
        // A "//" after the first '/' is in the path or query, not after a scheme.
        if(url.indexOf(CHAR_FILE) < httpIndex) {
            httpIndex = -1;
        }
        // A URL starting with "//" has no scheme; any text before "//" must be "http:" or
        // "https:", compared case-insensitively.
        if(httpIndex == 0) {
            hostIndex_ = httpIndex + STR_SCHEME.length();
        } else if(0 <= httpIndex) {
            String scheme = Case.toLower(url.substring(0, httpIndex));
            if(scheme.equals("http:") || scheme.equals("https:")) {
                hostIndex_ = httpIndex + STR_SCHEME.length();
            } else {
                throw new IllegalArgumentException("Invalid scheme");
            }
        } else {
            // With no "//", the host starts the string, as in "host:80/a".
            hostIndex_ = 0;
        }
        fileIndex_  = url.indexOf(CHAR_FILE,  hostIndex_);
        queryIndex_ = url.indexOf(CHAR_QUERY, hostIndex_);
        refIndex_   = url.indexOf(CHAR_REF,   hostIndex_);
        if(((0 <= queryIndex_) || (0 <= refIndex_)) &&
                (fileIndex_ < 0)) {
            throw new IllegalArgumentException(
                  "The wrong character is contained in the host name.");
        } else if(((0 < queryIndex_) && (queryIndex_ < fileIndex_))
               || ((0 < refIndex_  ) && (refIndex_   < fileIndex_))) {
            throw new IllegalArgumentException(
                  "The wrong character is contained in the host name.");
        } else if((0 < refIndex_) && (refIndex_ < queryIndex_)) {
            // a '?' after the '#' belongs to the ref, so there is no query
            queryIndex_ = -1;
        }
    }

    /**
     * Get the file part.
     */
    public String getFile() {
        if(fileIndex_ < 0) {
            return "/";
        }
        if(0 < queryIndex_) {
            return url_.substring(fileIndex_, queryIndex_);
        }
        if(0 < refIndex_) {
            return url_.substring(fileIndex_, refIndex_);
        }
        return url_.substring(fileIndex_);
    }

    /**
     * Get the host part.
     */
    public String getHost() {
        if(hostName_ == null) {
            parseHostPort();
        }
        return hostName_;
    }

    /**
     * Get the port number.
     */
    public int getPort() {
        // A parsed port of 0 keeps this check true, so parsing repeats on each call with the same
        // result.
        if(portNo_ == 0) {
            parseHostPort();
        }
        return portNo_;
    }

    /**
     * Get the query part.
     */
    public String getQuery() {
        // Excludes the '?' and stops at '#', so "/a?x=1#r" gives "x=1"; a bare '?' gives an empty
        // string.
        if(queryIndex_ < 0) {
            return null;
        } else if(refIndex_ < 0) {
            return url_.substring(queryIndex_ + 1);
        }
        return url_.substring(queryIndex_ + 1, refIndex_);
    }

    /**
     * Get the ref part.
     */
    public String getRef() {
        if(refIndex_ < 0) {
            return null;
        }
        return url_.substring(refIndex_ + 1);
    }

    /**
     * Get the request URI.
     */
    public String getRequestUri() {
        if(fileIndex_ < 0) {
            return "/";
        }
        return url_.substring(fileIndex_);
    }

    private void parseHostPort() {
        // The host ends at the earliest of '/', '?' and '#' that exists, or runs to the end of the
        // string when none do.
        int hostEnd = fileIndex_;
        if(((0 <= queryIndex_) && (queryIndex_ < hostEnd)) ||
           (hostEnd < 0)) {
            hostEnd = queryIndex_;
        }
        if(((0 <= refIndex_) && (refIndex_ < hostEnd)) ||
           (hostEnd <0)) {
            hostEnd = refIndex_;
        }
        if(hostEnd < 0) {
            hostName_ = url_.substring(hostIndex_);
        } else {
            hostName_ = url_.substring(hostIndex_, hostEnd);
        }
        int portIndex = hostName_.indexOf(CHAR_PORT);
        if(portIndex < 0) {
            portNo_   = -1;
        } else try {
            portNo_ = Integer.parseInt(hostName_.substring(portIndex+1));
        } catch (NumberFormatException e) {
            portNo_ = -1;
        } finally {
            // Runs only when a ':' was found, whether or not the port parsed, and removes the ':'
            // and all that follows from the host.
            hostName_ = hostName_.substring(0, portIndex);
        }
    }
}
