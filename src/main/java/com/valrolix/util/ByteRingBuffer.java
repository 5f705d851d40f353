/*
 * Holds bytes in first-in, first-out order in a circular array that grows on demand up to a fixed
 * limit. Writes fill from writeIndex and wrap to 0, reads take from readIndex, and dataCount tells
 * a full array from an empty one when the two indices meet. When a write needs more room, extend
 * moves the held bytes to the front of a larger array before the write goes on.
 */
package com.valrolix.util;

import java.io.IOException;

public final class ByteRingBuffer {
    private byte[] buffer;

    private int    readIndex;
    private int    writeIndex;
    private int    dataCount;
    
    /**
     * Length of buffer; limitFill is the cap that extend may grow it to.
     */
    private int    currentFill;
    private int    limitFill;

    private static final int DEFAULT_INITIAL_RING = 32;
    private static final int DEFAULT_MAX_RING     = 256;

    public ByteRingBuffer() {
        init(DEFAULT_INITIAL_RING, DEFAULT_MAX_RING);
    }

    public ByteRingBuffer(int bufferSizeByte) {
        // The limit is the larger of the size and 256: 100 starts at 100 and may grow to 256,
        // while 1000 gives a fixed 1000.
        int rs = bufferSizeByte > DEFAULT_MAX_RING ?
                                       bufferSizeByte : DEFAULT_MAX_RING;
        init(bufferSizeByte, rs);
    }

    public ByteRingBuffer(int initialBufferSizeByte,
                          int ringBufferLimitSizeByte) {
        init(initialBufferSizeByte, ringBufferLimitSizeByte);
    }

    private void init(int initialSize, int limitSize) {
        // Both sizes must be positive, and the initial size no larger than the limit.
        if((initialSize <= 0) || (limitSize <= 0)) {
            throw new IllegalArgumentException("parameter negative");
        }
        if(initialSize > limitSize) {
            throw new IllegalArgumentException("initial > limit");
        }
        buffer      = new byte[initialSize];
        readIndex   = writeIndex  = 0;
        dataCount   = 0;
        currentFill = initialSize;
        limitFill   = limitSize;
    }

    public void write(byte b) throws IOException {
        // Grows only when every slot is in use.
        if(currentFill < (dataCount + 1)) {
            extend(1); // data is full
        }
        buffer[writeIndex++] = b;
        writeIndex %= currentFill;
        dataCount++;
    }

    public void write(byte[] b) throws IOException {
        int ol = b.length;

        // After extend the held bytes start at index 0 with free slots after them, so the
        // single-copy branch below is taken.
        if(dataCount + ol > currentFill) {
            extend(ol); // size over
        }

        int sl = currentFill - writeIndex; // space left

        // Otherwise the run splits at the array end: with 8 slots, writeIndex 6 and 5 bytes, 2 go
        // to slots 6..7 and 3 to slots 0..2, leaving writeIndex at 3.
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

    public byte read() throws IOException {
        if(dataCount <= 0) {
            throw new IOException("buffer empty");
        }
        byte b = buffer[readIndex++];
        readIndex %= currentFill;
        dataCount--;
        return b;
    }
    
    public void read(byte[] b) throws IOException {
        int ol = b.length;

        // Nothing is consumed when fewer bytes are held than the array asks for.
        if(dataCount < ol) {
            throw new IOException("buffer empty");
        }

        // Slots from readIndex to the array end; a shorter run means the requested data wraps
        // round to index 0.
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

    public byte peek() throws IOException {
        if(dataCount <= 0) {
            throw new IOException("buffer empty");
        }
        return buffer[readIndex];
    }

    /**
     * Copies as read(byte[]) does but leaves readIndex and dataCount unchanged, so the same bytes
     * come back on the next read.
     */
    public void peek(byte[] b) throws IOException {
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
     * Room left before the limit, not room in the current array; writing more than this throws
     * "Buffer full".
     */
    public int getFreeArea() {
        return (limitFill - dataCount);
    }

    void extend(int dataLength) throws IOException {
        // The size check comes before any change, so a write that fails leaves the buffer as it
        // was.
        int nextFill = dataCount + dataLength;
    
        if(limitFill < nextFill) {
            throw new IOException("Buffer full");
        }
        
        // Grows to at least double: 32 full slots plus 1 byte gives 64, and 32 held in 64 plus 100
        // gives 132. The result is capped at the limit, and a non-positive value from int overflow
        // also becomes the limit.
        nextFill = nextFill > (currentFill * 2) ?
                nextFill : (currentFill * 2);
        nextFill = (nextFill > limitFill) || (nextFill <= 0) ?
                limitFill : nextFill;
        
        byte[] newBuffer = new byte[nextFill];

        // Contiguous or empty data moves to the front unchanged. Otherwise the data wraps, or
        // fills every slot with the indices equal, so the tail from readIndex is copied before the
        // head up to writeIndex. Either way writeIndex ends equal to dataCount.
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
