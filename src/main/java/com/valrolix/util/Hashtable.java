/*
 * Extends the platform hash table so it can write itself to, and rebuild itself from, the
 * project's simple object streams. Writing makes two passes over the keys: the first numbers each
 * distinct key or value class in first-seen order, and the second emits each entry with those
 * numbers while the stream writes the object itself. Reading loads each class by its stored name,
 * asks the stream to rebuild the key and value, and puts them into this table.
 */
package com.valrolix.util;

import com.valrolix.io.SimpleObjectInputStream;
import com.valrolix.io.SimpleObjectOutputStream;
import com.valrolix.io.SimpleSerializable;
import com.valrolix.io.SimpleSerializeException;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Format: count int, type-count byte, type names, then for each entry a key type index, the key,
 * a value type index and the value.
 */
public class Hashtable extends java.util.Hashtable
        implements SimpleSerializable {
    private final static boolean DEBUG = false;

    public Hashtable() {
        super();
    }

    public Hashtable(int initialCapacity) {
        super(initialCapacity);
    }

    public void writeObject(SimpleObjectOutputStream out)
            throws java.io.IOException {
        // Maps each class to its index; classArray keeps the same classes in index order so the
        // names can be written.
        java.util.Hashtable classes = new Hashtable();
        java.util.Vector classArray = new java.util.Vector();
        Enumeration enumeration;
        Class tmpType;
        int argTypeMax = 0;

        // The count is an int; the type count below is one byte, so more than 127 distinct
        // classes come back negative or wrong when read.
        out.writeInt(size());

        enumeration = keys();
        while(enumeration.hasMoreElements()) {
            Object obj = enumeration.nextElement();

            // Set the key class
            tmpType = obj.getClass();
            if(!classes.containsKey(tmpType)) {
                classes.put(tmpType, new Integer(argTypeMax));
                classArray.addElement(tmpType);
                argTypeMax++;
            }

            // Set the value class
            tmpType = get(obj).getClass();
            if(!classes.containsKey(tmpType)) {
                classes.put(tmpType, new Integer(argTypeMax));
                classArray.addElement(tmpType);
                argTypeMax++;
            }
        }

        out.writeByte(argTypeMax);
        for(int index = 0; index < argTypeMax; index++) {
            out.write(((Class)(classArray.elementAt(index))).getName());
        }

        // Indices come from the class map, so this pass need not follow the first pass's order.
        // For {"a"=1, "b"="x"} with "a" first, String is 0 and Integer is 1, and the entries go
        // out as 0,"a",1,1 and 0,"b",0,"x".
        enumeration = keys();
        while(enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            out.writeByte(((Integer)classes.get(key.getClass())).intValue());
            out.dispatchWriteCommand(key);
            out.writeByte(((Integer)classes.get(get(key).getClass())).intValue());
            out.dispatchWriteCommand(get(key));
        }
        return;
    }

    public void readObject(SimpleObjectInputStream in)
            throws IOException {
        Class tmpType;

        // Entries are added to whatever the table already holds, since it is not cleared first; a
        // negative count reads no entries.
        int  keyCount  = in.readInt();
        byte typeCount = in.readByte();
        if(typeCount < 0) {
            throw new SimpleSerializeException("Invalid type count");
        }
        String[] argType = new String[typeCount];

        for(int index = 0; index < typeCount; index++) {
            argType[index] = in.readString();
        }

        for(int index = 0; index < keyCount; index++) {
            try {
                Object key;
                Object value;

                // An index outside the name table is rejected before the lookup, so a type count
                // of 0 with any entries fails.
                tmpType = Class.forName(argType[typeIndex(in.readByte(),
                                                          typeCount)]);
                key     = in.dispatchReadCommand(tmpType);

                tmpType = Class.forName(argType[typeIndex(in.readByte(),
                                                          typeCount)]);
                value   = in.dispatchReadCommand(tmpType);
                put(key, value);
            } catch(ClassNotFoundException e) {
                throw new SimpleSerializeException(e.toString());
            }
        }
        return;
    }

    private static int typeIndex(byte index, int typeCount)
            throws IOException {
        // Valid indices run from 0 through typeCount-1.
        if((index < 0) || (index >= typeCount)) {
            throw new SimpleSerializeException("Invalid type index");
        }
        return index;
    }
}
