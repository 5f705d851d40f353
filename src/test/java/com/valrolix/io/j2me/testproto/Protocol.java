package com.valrolix.io.j2me.testproto;

/** A scheme's handler class in the platform's package, found by ConnectorImplTest. */
public class Protocol {
}
