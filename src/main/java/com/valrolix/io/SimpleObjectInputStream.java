package com.valrolix.io;

import com.valrolix.util.Hashtable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The input stream class that reads SimpleSerializable objects from
 * InputStream.
 *
 */
public class SimpleObjectInputStream extends DataInputStream {

	private static final boolean DEBUG = false;

	public SimpleObjectInputStream(InputStream is) {
		super(is);
	}

	public String readString() throws IOException {
		// A leading 1 marks a non-null value
		if (1 == readByte()) {
			return readUTF();
		} else {
			return null;
		}
	}

	/**
	 * Any marker other than 1 counts as null. On 1, the given object is filled in place and
	 * returned.
	 */
	public SimpleSerializable read(SimpleSerializable ss) throws IOException {
		if (1 == readByte()) {
			ss.readObject(this);
			return ss;
		} else {
			return null;
		}
	}

	/**
	 * This must mirror dispatchWriteCommand. An Integer is a bare int with no marker. A String and
	 * each array element carry a marker. The array length is an int.
	 */
	public Object dispatchReadCommand(Class cls) throws IOException {

		if (cls == new Integer(0).getClass()) {
			return new Integer(readInt());
		} else if (cls == new String().getClass()) {
			return readString();
		} else if (cls == new Hashtable[0].getClass()) {
			// The length is an int, as the writer sends it.
			int length = readInt();
			Hashtable[] table = new Hashtable[length];
			for (int i = 0; i < length; i++) {
				table[i] = (Hashtable) read(new Hashtable());
			}
			return table;
		} else {
			SimpleSerializable ss = null;
			try {
				// Other classes need a no-argument constructor and must implement
				// SimpleSerializable. Failing to instantiate throws SimpleSerializeException. A
				// failed cast throws NotSimpleSerializableException.
				ss = (SimpleSerializable) cls.newInstance();
				return read(ss);
			} catch (InstantiationException e) {
				e.printStackTrace();
				throw new SimpleSerializeException(e.toString());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw new SimpleSerializeException(e.toString());
			} catch (ClassCastException e) {
				// This exception is thrown when the call of cast method fails.
				throw new NotSimpleSerializableException(cls.getName());
			}
		}
	}
}
