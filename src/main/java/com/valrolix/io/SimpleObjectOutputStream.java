package com.valrolix.io;

import com.valrolix.util.Hashtable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream class that writes SimpleSerializable's object to
 * OutputStream.
 *
 */
public class SimpleObjectOutputStream extends DataOutputStream {

	private static final boolean DEBUG = false;

	public SimpleObjectOutputStream(OutputStream os) {
		super(os);
	}

	/**
	 * Writes the marker, then the UTF string only when s is non-null. This matches the layout
	 * readString expects.
	 */
	public void write(String s) throws IOException {
		if (checkNull(s)) {
			writeUTF(s);
		}
	}

	public void write(SimpleSerializable ss) throws IOException {
		if (checkNull(ss)) {
			ss.writeObject(this);
		}
	}

	// Writes a 1 marker for non-null values and a 0 marker for null
	private boolean checkNull(Object o) throws IOException {
		// Returns true only for non-null values, so callers write the body only then.
		if (o != null) {
			writeByte(1);
			return true;
		} else {
			writeByte(0);
			return false;
		}
	}

	/**
	 * A null argument falls to the last branch and is written as a single 0 marker byte.
	 */
	public void dispatchWriteCommand(Object o) throws IOException {
		if (o instanceof Integer) {
			writeInt(((Integer) o).intValue());
		} else if (o instanceof String) {
			write((String) o);
		} else if (o instanceof Hashtable[]) {
			int length = ((Hashtable[]) o).length;
			// The reader takes the length back as an int.
			writeInt(length);
			for (int i = 0; i < length; i++) {
				write(((Hashtable[]) o)[i]);
			}
		} else {
			try {
				write((SimpleSerializable) o);
			} catch (ClassCastException e) {
				// This exception is thrown when the call of cast method fails.
				throw new NotSimpleSerializableException(o.getClass().getName());
			}
		}
	}
}
