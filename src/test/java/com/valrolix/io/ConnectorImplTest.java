/*
 * Tests how ConnectorImpl maps a scheme name to a handler class. An explicit registration wins.
 * Otherwise a class named Protocol in a package named after the scheme is found, as testproto
 * shows. Unknown or null schemes give null.
 */
package com.valrolix.io;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectorImplTest {

    @BeforeClass
    public static void loadStandIn() {
        StandIn.load();
    }

    @Test
    public void registeredSchemeAnswersItsClassAndKeepsItOnABadOne() {
        ConnectorImpl.setProtocol("mine", "java.lang.String");
        // A second registration that names a class which cannot be loaded leaves the first in
        // place, so String is still answered.
        ConnectorImpl.setProtocol("mine", "no.such.Protocol");
        assertEquals(String.class, ConnectorImpl.getProtocol("mine"));
    }

    @Test
    public void unregisteredSchemeIsFoundInThePlatformPackageOrNot() {
        assertEquals(com.valrolix.io.j2me.testproto.Protocol.class,
                     ConnectorImpl.getProtocol("testproto"));
        assertNull(ConnectorImpl.getProtocol("unknown"));
        // A null scheme gives null instead of throwing.
        assertNull(ConnectorImpl.getProtocol(null));
    }
}
