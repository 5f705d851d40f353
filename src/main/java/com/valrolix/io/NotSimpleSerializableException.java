package com.valrolix.io;

/**
 * The exception class that indicates that an object does not implement
 * SimpleSerializable.
 *
 */
public class NotSimpleSerializableException extends SimpleSerializeException {

	/**
	 * Package-private, so only this package creates it. The message carries the offending class
	 * name.
	 */
	NotSimpleSerializableException(String msg) {
		super(msg);
	}
}
