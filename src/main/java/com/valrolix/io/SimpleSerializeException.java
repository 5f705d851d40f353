package com.valrolix.io;

import java.io.IOException;

/**
 * Generic exceptions that may be thrown during simple serialization.
 *
 */
public class SimpleSerializeException extends IOException {

	/**
	 * Creates the exception with the given detail message.
	 */
	public SimpleSerializeException(String msg) {
		// Being an IOException, it passes through the streams' IOException clauses.
		super(msg);
	}
}
