package com.valrolix.util;

import java.io.IOException;

/**
 * <p>
 * The ring buffer implementation.
 * When buffer is full, extend(). When buffer is empty when reading,
 * IOException().
 */

public final class RingBuffer {
    private static final int DEFAULT_INITIAL_RING = 32;
    private static final int DEFAULT_MAX_RING = 256;

  
    private Object[] buffer;
    private int readIndex;
    private int writeIndex;
    private int dataCount;
    private int currentFill;
    private int limitFill;


    /**
     * Construct a ring buffer where the fill size is set to the default initial size 
     * and the ring limit is set to the default limit size.
     */
    public RingBuffer() {
        init(DEFAULT_INITIAL_RING, DEFAULT_MAX_RING);
    }

    /**
     * Construct ring buffer with the specified fill size and the compensation limit size.
     * @param initialFill Fill size ( > 0 )
     */
    public RingBuffer(int initialFill) {
        this(initialFill, 
             (initialFill > DEFAULT_MAX_RING) ? initialFill : DEFAULT_MAX_RING);
    }

    /**
     * Construct ring buffer with the specified fill size and the compensation limit size.
     * @param initialFill Fill initial size ( > 0 )
     * @param limitFill Limit size ( > = initialFiled )
     * @exception IllegalArgumentException illegal parameter.
     */
    public RingBuffer(int initialFill, int limitFill) {
        init(initialFill, limitFill);
    }


    /**
     * The constraint initialFill <= limitFill keeps the buffer size within the limit.
     */
    private void init(int initialFill, int limitFill) {
        if (initialFill <= 0 || limitFill <= 0)
            throw new IllegalArgumentException("parameter negative");

        if (initialFill > limitFill)
            throw new IllegalArgumentException("initial > limit");

        this.buffer = new Object[initialFill];
        this.readIndex = 0;
        this.writeIndex = 0;
        this.dataCount = 0;
        this.currentFill = initialFill;
        this.limitFill = limitFill;
    }


    /**
     * Insert an element into the ring buffer.
     * @param o element
     * @exception IOException if buffer full error occurred
     */
    public void write(Object o) throws IOException {
        // extend throws IOException when limitFill elements are already held.
        if (currentFill < dataCount + 1)  // compensation
            extend(1);
        
        buffer[writeIndex++] = o;
        // The write position wraps to 0 at the end of the array.
        writeIndex %= currentFill;
        dataCount++;
    }

    /**
     * Insert multi elements into the array.
     * @param o element
     * @exception IOException if buffer full error occurred
     */
    public void write(Object[] o) throws IOException {
        int length = o.length;
        // Reserves room for the whole array first, so a block that cannot fit fails with nothing
        // written.
        if (dataCount + length > currentFill) // compensation
            extend(length);

        int spare = currentFill - writeIndex;
        if (spare >= length) {
            System.arraycopy(o, 0, buffer, writeIndex, length);
            writeIndex += length;
            writeIndex %= currentFill;
    
        } else {
            // Example: currentFill 8, writeIndex 6, length 4: two go to 6..7 and two to 0..1, and
            // writeIndex becomes 2.
            int copy = length - spare;
            System.arraycopy(o, 0, buffer, writeIndex, spare);
            System.arraycopy(o, spare, buffer, 0, copy);
            writeIndex = copy;
        }
        dataCount += length;
    }

    /**
     * Retrieve an element from the ring buffer. 
     * The data pointer goes through by one.
     * @exception IOException - if buffer empty occurred
     */
    public Object read() throws IOException {
        if (dataCount <= 0)
            throw new IOException("buffer empty");

        Object o = buffer[readIndex];
        // Clearing the slot drops the buffer's reference so the object can be collected.
        buffer[readIndex] = null;
        readIndex++;
        readIndex %= currentFill;
        dataCount--;
        return o;
    }

    /**
     * Obtain multiple elements from the array.
     * The data pointer goes through by the index of the array.
     * @exception IOException - if buffer empty occurred
     */
    public void read(Object[] o) throws IOException {
        int length = o.length;
        // Partial reads are refused: all of o is filled or nothing is taken.
        if (dataCount < length)
            throw new IOException("buffer empty");

        int spare = currentFill - readIndex;
        if (spare >= length) {
            System.arraycopy(buffer, readIndex, o, 0, length);

            int loop = readIndex + length;
            for (int i = readIndex; i < loop; i++)
                buffer[i] = null;
        
            readIndex += length;
            readIndex %= currentFill;
    
        } else {
            // Wrapped read copies readIndex..end first, then the rest from 0.
            int copy = length - spare;
            System.arraycopy(buffer, readIndex, o, 0, spare);
            for (int i = readIndex; i < currentFill; i++)
                buffer[i] = null;

            System.arraycopy(buffer, 0, o, spare, copy);
            for (int i = 0; i < copy; i++)
                buffer[i] = null;
        
            readIndex = copy;
        }
        
        dataCount -= length;
    }

    /**
     * return the element in the ring buffer.
     * @exception IOException if the ring is empty.
     */
    public Object peek() throws IOException {
        if (dataCount <= 0)
            throw new IOException("buffer empty");
        // Leaves the element in place; readIndex does not move.
        return buffer[readIndex];
    }

    /**
     * return the elements in the ring buffer without removing them.
     * @exception IOException if the ring holds fewer elements than requested.
     */
    public void peek(Object[] o) throws IOException {
        int length = o.length;
        if (dataCount < length)
            throw new IOException("buffer empty");

        int spare = currentFill - readIndex;
        if (spare >= length) {
            System.arraycopy(buffer, readIndex, o, 0, length);
        } else {
            int copy = length - spare;
            System.arraycopy(buffer, readIndex, o, 0, spare);
            System.arraycopy(buffer, 0, o, spare, copy);
        }
    }
    
    /**
     * @return data size
     */
    public int available() {
        return dataCount;
    }
    /**
     * @return free size
     */
    public int getFreeArea() {
        // Counts against limitFill, not the current array size, since writes grow the array up to
        // that limit.
        return limitFill - dataCount;
    }


    void extend(int need) throws IOException  {
        int sum = dataCount + need;
        // compensation
        if (limitFill < sum)
            throw new IOException("Buffer full");

        int extendSize;
        // Grows at least to double, or straight to the needed size; example: 32 full plus 40 more
        // needs 72, above 64, so 72.
        if (sum > currentFill * 2)
            extendSize = sum;
        else
            extendSize = currentFill * 2;

        // A non-positive size means doubling overflowed int; both cases clamp to the limit, which
        // sum already fits.
        if (extendSize > limitFill || extendSize <= 0)
            extendSize = limitFill;

        Object[] newBuffer = new Object[extendSize];
        // an empty buffer also has readIndex == writeIndex; it has nothing to copy
        if (readIndex < writeIndex || dataCount == 0) {
            System.arraycopy(buffer, readIndex, newBuffer, 0, 
                             writeIndex - readIndex);
            writeIndex -= readIndex;

        } else {
            // Wrapped data, or a full buffer where readIndex == writeIndex, is unrolled so the
            // oldest element lands at index 0.
            int copy = currentFill - readIndex;
            System.arraycopy(buffer, readIndex, newBuffer, 0, copy);
            System.arraycopy(buffer, 0, newBuffer, copy, writeIndex);
            // Example: currentFill 8, readIndex 6, writeIndex 2: copy is 2, so writeIndex becomes
            // 4, the element count.
            writeIndex += copy;
        }
        readIndex = 0;
        buffer = newBuffer;
        currentFill = extendSize;
    }

}
