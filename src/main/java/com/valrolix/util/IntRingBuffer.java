package com.valrolix.util;

import java.io.IOException;

/**
 * This class implements the ring buffer.
 * Unlike java.io.ByteArrayOutputStream, when the buffer is full, it will
 * automatically expand.
 */
public class IntRingBuffer {
    static {
        // Runs once when the class loads, before any instance is built.
        initializeFieldIndex();
    }
    
    private int[] buffer;

    private int    readIndex;
    private int    writeIndex;
    private int    dataCount;
    
    /**
     * Array length; limitFill caps how far extend may grow it.
     */
    private int    currentFill;
    private int    limitFill;

    private static final int DEFAULT_INITIAL_RING = 32;
    private static final int DEFAULT_MAX_RING     = 256;

    public IntRingBuffer() {
        init(DEFAULT_INITIAL_RING, DEFAULT_MAX_RING);
    }

    public IntRingBuffer(int bufferSize) {
        // The limit is the larger of the size and 256, so 300 gives a fixed 300 slots and 50 may
        // grow to 256.
        int rs = bufferSize > DEFAULT_MAX_RING ?
                                       bufferSize : DEFAULT_MAX_RING;
        init(bufferSize, rs);
    }

    public IntRingBuffer(int initialBufferSize,
                         int ringBufferLimitSize) {
        init(initialBufferSize, ringBufferLimitSize);
    }

    private void init(int initialSize, int limitSize) {
        // Both sizes must be positive, and the initial size no larger than the limit.
        if((initialSize <= 0) || (limitSize <= 0)) {
            throw new IllegalArgumentException("parameter negative");
        }
        if(initialSize > limitSize) {
            throw new IllegalArgumentException("initial > limit");
        }
        buffer      = new int[initialSize];
        readIndex   = writeIndex  = 0;
        dataCount   = 0;
        currentFill = initialSize;
        limitFill   = limitSize;
    }

    public void write(int b) throws IOException {
        if(currentFill < (dataCount + 1)) {
            extend(1); // data is full
        }
        buffer[writeIndex++] = b;
        writeIndex %= currentFill;
        dataCount++;
    }

    private static native void write5(IntRingBuffer ring,
                                      int i0,
                                      int i1,
                                      int i2,
                                      int i3,
                                      int i4);
    
    public void write(int i0, int i1, int i2, int i3, int i4)
            throws IOException {
        // Room for all five is secured first, so a "Buffer full" throw happens before the native
        // store. This method changes no field after extend.
        if(currentFill < (dataCount + 5)) {
            extend(5); // data is full
        }
        write5(this, i0, i1, i2, i3, i4);
    }
    
    public void write(int[] b) throws IOException {
        int ol = b.length;

        // After extend the data starts at 0 with free slots after it, so the single copy below is
        // taken.
        if(dataCount + ol > currentFill) {
            extend(ol); // size over
        }

        int sl = currentFill - writeIndex; // space left

        // Otherwise the run splits at the array end: with 8 slots, writeIndex 7 and 3 ints, 1 goes
        // to slot 7 and 2 to slots 0..1, leaving writeIndex at 2.
        if(sl >= ol) {
            System.arraycopy(b, 0, buffer, writeIndex, ol);
            writeIndex += ol;
            writeIndex %= currentFill;
        } else {
            int rl = ol - sl; // remain length
            System.arraycopy(b, 0, buffer, writeIndex, sl);
            System.arraycopy(b, sl, buffer, 0, rl);
            writeIndex = rl;
        }
        dataCount += ol;
    }

    private static native void initializeFieldIndex();

    /**
     * Implemented natively, unlike the array read and both peeks.
     */
    public native int read() throws IOException;

    public void read(int[] b) throws IOException {
        int ol = b.length;

        // Throws with nothing consumed when fewer ints are held than requested.
        if(dataCount < ol) {
            throw new IOException("buffer empty");
        }

        int sl = currentFill - readIndex; // data left

        if(sl >= ol) {
            System.arraycopy(buffer, readIndex, b, 0, ol);
            readIndex += ol;
            readIndex %= currentFill;
        } else {
            int rl = ol - sl; // remain length
            System.arraycopy(buffer, readIndex, b, 0, sl);
            System.arraycopy(buffer, 0, b, sl, rl);
            readIndex = rl;
        }
        dataCount -= ol;
    }

    public int peek() throws IOException {
        if(dataCount <= 0) {
            throw new IOException("buffer empty");
        }
        return buffer[readIndex];
    }

    /**
     * Makes the same copy as read(int[]) without moving readIndex or dataCount.
     */
    public void peek(int[] b) throws IOException {
        int ol = b.length;

        if(dataCount < ol) {
            throw new IOException("buffer empty");
        }

        int sl = currentFill - readIndex; // data left

        if(sl >= ol) {
            System.arraycopy(buffer, readIndex, b, 0, ol);
        } else {
            int rl = ol - sl; // remain length
            System.arraycopy(buffer, readIndex, b, 0, sl);
            System.arraycopy(buffer, 0, b, sl, rl);
        }
    }

    public int available() {
        return dataCount;
    }

    /**
     * Room before the limit, not room in the current array.
     */
    public int getFreeArea() {
        return (limitFill - dataCount);
    }

    void extend(int dataLength) throws IOException {
        // Checked before any change, so a write that would pass the limit leaves the buffer
        // untouched.
        int nextFill = dataCount + dataLength;
    
        if(limitFill < nextFill) {
            throw new IOException("Buffer full");
        }
        
        // At least doubles: 32 full slots plus 5 ints gives 64. The result is capped at the limit,
        // which also replaces a non-positive result from overflow.
        nextFill = nextFill > (currentFill * 2) ?
                nextFill : (currentFill * 2);
        nextFill = (nextFill > limitFill) || (nextFill <= 0) ?
                limitFill : nextFill;
        
        int[] newBuffer = new int[nextFill];

        // Contiguous or empty data moves to the front directly. Wrapped or completely full data
        // copies the tail from readIndex first, then the head before writeIndex. Afterwards
        // writeIndex equals dataCount and readIndex is 0.
        if((readIndex < writeIndex) || (dataCount == 0)) {
            System.arraycopy(buffer, readIndex, newBuffer, 0,
                             writeIndex - readIndex);
            writeIndex -= readIndex;
        } else {
            int lp = currentFill - readIndex;
            System.arraycopy(buffer, readIndex, newBuffer, 0, lp);
            System.arraycopy(buffer, 0,         newBuffer, lp, writeIndex);
            writeIndex += lp;
        }
        readIndex = 0;
        buffer = newBuffer;
        currentFill = nextFill;
    }
}
