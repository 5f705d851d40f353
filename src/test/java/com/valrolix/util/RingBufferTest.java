/*
 * Runs the byte, object and int ring buffers through one script: fill, read part, write across the
 * end of the array, grow while holding data, hit the limit, then peek and drain. The helper
 * compares the exact message of the IOException or IllegalArgumentException a call must throw.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import java.io.IOException;

import com.valrolix.stub.StandIn;

import org.junit.Test;

public class RingBufferTest {

    /**
     * Any other exception type is not caught and fails the test.
     */
    private static void assertThrows(String message, ThrowingRunnable r) {
        try {
            r.run();
            fail("expected: " + message);
        } catch (IOException e) {
            assertEquals(message, e.getMessage());
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    /**
     * Runnable cannot throw the checked IOException, so the lambdas need this interface.
     */
    interface ThrowingRunnable {
        void run() throws IOException;
    }

    @Test
    public void byteBufferWrapsGrowsToItsLimitAndKeepsOrder() throws IOException {
        // Capacity 4, growing to at most 8. After writing three and reading two, one byte is left
        // at index 2.
        final ByteRingBuffer ring = new ByteRingBuffer(4, 8);
        ring.write(new byte[] {1, 2, 3});
        assertEquals(1, ring.read());
        assertEquals(2, ring.read());
        ring.write(new byte[] {4, 5, 6});      // wraps round the end
        // 4, 5 and 6 filled all four slots, so a fifth byte forces growth, and the order 3 to 7
        // must survive the move.
        ring.write((byte) 7);                  // grows with the data wrapped
        // 5 held plus 4 makes 9, over the limit of 8, so the write is refused and the count stays
        // at 5.
        assertThrows("Buffer full", () -> ring.write(new byte[4]));
        assertEquals(5, ring.available());
        // 8 minus 5 leaves 3 free, which shows the capacity reached the limit.
        assertEquals(3, ring.getFreeArea());

        // peek returns the oldest byte without taking it, so the read below still starts at 3.
        assertEquals(3, ring.peek());
        byte[] two = new byte[2];
        ring.peek(two);
        assertArrayEquals(new byte[] {3, 4}, two);
        byte[] five = new byte[5];
        ring.read(five);
        assertArrayEquals(new byte[] {3, 4, 5, 6, 7}, five);
        // The two messages differ in case, "Buffer full" and "buffer empty", and are matched
        // exactly.
        assertThrows("buffer empty", () -> ring.read(new byte[1]));
        assertThrows("buffer empty", () -> ring.read());
    }

    @Test
    public void objectBufferWrapsGrowsToItsLimitAndKeepsOrder() throws IOException {
        final RingBuffer ring = new RingBuffer(4, 8);
        ring.write(new Object[] {"1", "2", "3"});
        assertEquals("1", ring.read());
        assertEquals("2", ring.read());
        ring.write(new Object[] {"4", "5", "6"});
        ring.write("7");
        // As with bytes, 5 held plus 4 passes the limit of 8.
        assertThrows("Buffer full", () -> ring.write(new Object[4]));
        assertEquals(5, ring.available());

        assertEquals("3", ring.peek());
        Object[] two = new Object[2];
        ring.peek(two);
        assertArrayEquals(new Object[] {"3", "4"}, two);
        Object[] five = new Object[5];
        ring.read(five);
        assertArrayEquals(new Object[] {"3", "4", "5", "6", "7"}, five);
        assertThrows("buffer empty", () -> ring.read(new Object[1]));
        assertThrows("buffer empty", () -> ring.read());
    }

    @Test
    public void intBufferWritesFiveAcrossTheEndAndThroughGrowth() throws IOException {
        StandIn.load();
        // Capacity 8, growing to at most 16.
        final IntRingBuffer ring = new IntRingBuffer(8, 16);
        for (int i = 1; i <= 6; i++) {
            ring.write(i);
        }
        // After five reads only 6 is left, at index 5, so writing 7 to 11 runs from index 6 past
        // the end of the array.
        for (int i = 1; i <= 5; i++) {
            assertEquals(i, ring.read());
        }
        ring.write(7, 8, 9, 10, 11);           // wraps round the end
        for (int i = 6; i <= 9; i++) {
            assertEquals(i, ring.read());      // reads round the end
        }
        ring.write(12, 13, 14, 15, 16);
        // Seven held plus five makes 12, more than the capacity of 8, so the buffer grows and must
        // still hand out 10 to 21 in order.
        ring.write(17, 18, 19, 20, 21);        // grows with the data wrapped
        assertEquals(12, ring.available());
        for (int i = 10; i <= 21; i++) {
            assertEquals(i, ring.read());
        }
        assertThrows("buffer empty", () -> ring.read());
    }

    @Test
    public void sizesOutOfRangeAreRejected() {
        // A size of 0 is refused as "parameter negative", so zero counts as out of range too. An
        // initial size above the limit has its own message.
        assertThrows("parameter negative", () -> new ByteRingBuffer(0));
        assertThrows("initial > limit", () -> new ByteRingBuffer(9, 8));
        assertThrows("parameter negative", () -> new RingBuffer(0));
        assertThrows("initial > limit", () -> new RingBuffer(9, 8));
    }
}
