/*
 * Round-trips values through SimpleObjectOutputStream and SimpleObjectInputStream over byte
 * arrays, and feeds hand-built byte sequences to the reader to check how it fails. The bad-type
 * test spells out the layout: a marker byte, an int entry count, a byte-counted table of class
 * names, then a type index before each key.
 */
package com.valrolix.io;

import static org.junit.Assert.*;

import com.valrolix.util.Hashtable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class SimpleSerializationTest {

    /**
     * Takes a fresh copy of everything written so far, so each call reads from the start.
     */
    private static SimpleObjectInputStream in(ByteArrayOutputStream bytes) {
        return new SimpleObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void hashtableOfAllTypesReadsBackEqual() throws IOException {
        Hashtable inner = new Hashtable();
        inner.put("x", new Integer(-7));
        Hashtable second = new Hashtable();
        second.put(new Integer(2), "two");
        Hashtable table = new Hashtable();
        table.put("name", "value");
        table.put(new Integer(1), new Integer(100000));
        table.put("inner", inner);
        // An array of tables, holding the same inner table that is also stored on its own, checks
        // that arrays are written element by element and read back with the array type intact.
        table.put("array", new Hashtable[] {inner, second});

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new SimpleObjectOutputStream(bytes).write(table);
        // read fills the table passed in and also returns it, hence the cast.
        Hashtable read = (Hashtable) in(bytes).read(new Hashtable());

        assertEquals(4, read.size());
        assertEquals("value", read.get("name"));
        assertEquals(new Integer(100000), read.get(new Integer(1)));
        assertEquals(inner, read.get("inner"));
        Hashtable[] array = (Hashtable[]) read.get("array");
        assertEquals(2, array.length);
        assertEquals(inner, array[0]);
        assertEquals(second, array[1]);
    }

    @Test
    public void tableOfMoreThan127EntriesReadsBackWhole() throws IOException {
        // 200 entries takes the count past 127, the largest value a signed byte holds, so the
        // whole table only comes back if the count is written wider than one byte.
        Hashtable table = new Hashtable();
        for (int i = 0; i < 200; i++) {
            table.put(new Integer(i), "v" + i);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new SimpleObjectOutputStream(bytes).write(table);
        assertEquals(table, in(bytes).read(new Hashtable()));
    }

    @Test(expected = SimpleSerializeException.class)
    public void classWithNoNoArgumentConstructorIsReportedToTheCaller() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(1);                    // marker
        // A marker of 1 says a value follows. Boolean has no no-argument constructor, so the
        // reader cannot create one and must raise SimpleSerializeException.
        in(bytes).dispatchReadCommand(Boolean.class);
    }

    @Test
    public void nullsReadBackAsNull() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        SimpleObjectOutputStream out = new SimpleObjectOutputStream(bytes);
        out.write((String) null);
        // Each kind of null has its own encoding, and the reader must map both back to null in the
        // same order.
        out.write((SimpleSerializable) null);
        SimpleObjectInputStream in = in(bytes);
        assertNull(in.readString());
        assertNull(in.read(new Hashtable()));
    }

    @Test(expected = SimpleSerializeException.class)
    public void badTypeIndexIsRejected() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        SimpleObjectOutputStream out = new SimpleObjectOutputStream(bytes);
        out.writeByte(1);                  // marker
        out.writeInt(1);                   // one entry
        out.writeByte(1);                  // one type
        out.write("java.lang.String");
        out.writeByte(1);                  // key type index past the table
        out.write("key");
        // With one class in the type table only index 0 is valid, so the reader must reject index
        // 1 instead of indexing past the table.
        in(bytes).read(new Hashtable());
    }

    @Test(expected = NotSimpleSerializableException.class)
    public void objectThatIsNotSimpleSerializableIsRejected() throws IOException {
        // A plain Object is none of the types the writer handles, so the dispatch refuses it with
        // NotSimpleSerializableException.
        new SimpleObjectOutputStream(new ByteArrayOutputStream()).dispatchWriteCommand(new Object());
    }
}
