/*
 * Posts events through StandIn.postEvent, as the native side does, and checks how a
 * NativeThreadJoinner waits for them. join wakes only for its own id and hands over cause and
 * option. A NativeThreadMonitor reset interrupts waiters until the joinner itself is reset. Each
 * test destroys its joinner in finally so its registration does not outlive the test.
 */
package com.valrolix.util;

import static org.junit.Assert.*;

import com.valrolix.stub.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;

public class NativeThreadJoinnerTest {

    @BeforeClass
    public static void loadStandIn() {
        StandIn.load();
    }

    /**
     * The timeout turns a join that never wakes into a failure instead of a hung run.
     */
    @Test(timeout = 10000)
    public void joinReturnsOnAnEventWithItsIdOnly() throws InterruptedException {
        NativeThreadJoinner joinner = NativeThreadJoinner.createInstance();
        try {
            // The event for another id is posted first and must be ignored, or join would return
            // with cause 9.
            StandIn.postEvent(joinner.getId() + 1000, 0, 9, 9);   // another id: dropped
            StandIn.postEvent(joinner.getId(), 0, 3, 4);
            joinner.join();
            assertEquals(3, joinner.getCause());
            assertEquals(4, joinner.getOption());
            // Once cause and option have been read, getCause gives -1 again, so values are not
            // left over for the next join.
            assertEquals(-1, joinner.getCause());

            // A timed join with nothing posted returns after its 20 ms without throwing, and cause
            // stays -1.
            joinner.join(20);                                     // nothing posted: quiet
            assertEquals(-1, joinner.getCause());
        } finally {
            NativeThreadJoinner.destroyInstance(joinner);
        }
    }

    @Test(timeout = 10000)
    public void monitorResetInterruptsJoinUntilTheJoinnerIsReset() throws InterruptedException {
        final NativeThreadJoinner joinner = NativeThreadJoinner.createInstance();
        // A one-element array lets the lambda record the interrupt, because a lambda can only
        // capture effectively final locals.
        final boolean[] interrupted = new boolean[1];
        Thread waiter = new Thread(() -> {
            try {
                joinner.join();
            } catch (InterruptedException e) {
                interrupted[0] = true;
            }
        });
        try {
            assertFalse(Hack.isSomeoneWaiting(joinner));
            waiter.start();
            // Polls until the waiter is really blocked on the joinner, so the reset below cannot
            // come before join starts waiting.
            while (!Hack.isSomeoneWaiting(joinner)) {
                Thread.sleep(5);
            }
            NativeThreadMonitor.reset();
            waiter.join();
            assertTrue(interrupted[0]);
            try {
                // After the monitor's reset the joinner stays interrupted: a new join throws at
                // once until joinner.reset clears that state, and then a timed join returns
                // normally.
                joinner.join();
                fail("join after the monitor's reset");
            } catch (InterruptedException expected) {
            }
            joinner.reset();
            joinner.join(20);
        } finally {
            NativeThreadJoinner.destroyInstance(joinner);
        }
    }
}
