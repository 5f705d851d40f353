package com.valrolix.io;

import java.io.IOException;

/**
 * The interface that has object serialization function to a stream.
 *
 */
public interface SimpleSerializable {

	/**
	 * An implementation must read its fields in the same order and format it writes them.
	 */
	void writeObject(SimpleObjectOutputStream os) throws IOException;

	void readObject(SimpleObjectInputStream is) throws IOException;
}
