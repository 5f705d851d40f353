package com.valrolix.util;

/**
 * This class supports notify and join between java thread and native thread.
 * @see com.valrolix.util.NativeThreadMonitor
 */
public final class NativeThreadJoinner {
    /**
     * Compile-time constant, so any code guarded by it is left out of the class.
     */
    private static final boolean DEBUG = false; //for debug.
    
    private int id;
    private int isFinishCount;
    private java.util.Vector cause = new java.util.Vector(5);
    private java.util.Vector option = new java.util.Vector(5);
    /**
     * Set only by stop(); once true every later join() throws at once until reset() clears it.
     */
    private boolean isDestroy;


    /**
     * Create the NativeThreadJoinner instance.
     */
    public static NativeThreadJoinner createInstance() {
        // The id is 0 until register() assigns it, so the monitor cannot route events here before
        // this call returns.
        NativeThreadJoinner n = new NativeThreadJoinner();
        NativeThreadMonitor.getMonitor().register(n);
        return n;
    }

    /**
     * Destroy the NativeThreadJoinner instance.
     */
    public static void destroyInstance(NativeThreadJoinner n) {
        // Waiters are not woken here; a thread still blocked in join() stays blocked unless stop()
        // or joinNotify() reaches this instance.
        NativeThreadMonitor.getMonitor().unregister(n);
    }

    /**
     * Create the NativeThreadJoinner instance.
     */
    private NativeThreadJoinner() {}

    /**
     * @return id( > 0).
     */
    public int getId() {
        return id;
    }

    /**
     * Set id.
     * @param id the id
     */
    void setId(int id) {
        this.id = id;
    }

    /**
     * Reset value.
     */
    public void reset() {
        // reset() is not synchronized and swaps the queues, so it must not run while other threads
        // call join, getCause or joinNotify.
        id = 0;
        isFinishCount = 0;
        option = new java.util.Vector(5);
        cause = new java.util.Vector(5);
        isDestroy = false;
    }

    /**
     * @return the oldest cause, or -1 if none.
     */
    public synchronized int getCause() {
        // Causes and options are queued in pairs by joinNotify, so read one of each per
        // notification to keep them aligned.
        int c = -1;
        if (!cause.isEmpty()) {
            c = ((Integer)cause.firstElement()).intValue();
            cause.removeElementAt(0);
        }
        return c; 
    }

    
    /**
     * @return the oldest option, or -1 if none.
     */
    public synchronized int getOption() {
        int c = -1;
        if (!option.isEmpty()) {
            c = ((Integer)option.firstElement()).intValue();
            option.removeElementAt(0);
        }
        return c; 
    }

    /**
     * Wait until native thread invokes the notify() or notifyAll().
     */
    public synchronized void join() throws InterruptedException {
        if (isDestroy)
            throw new InterruptedException();

        // The loop absorbs spurious wakeups: a thread leaves only by consuming one counted
        // notification or by being destroyed.
        do {
            if (isFinishCount > 0) {
                isFinishCount--;
                break;
            }

            this.wait();

        } while (!isDestroy);

        // Reached with isDestroy true only when stop() ran; a consumed notification breaks out
        // first and returns normally.
        if (isDestroy) {
            throw new InterruptedException();
        }
    }

    /**
     * Wait until native thread invokes the notify() or notifyAll().
     * or timeout.
     */
    public synchronized void join(long timeout) throws InterruptedException {
        if (isDestroy)
            throw new InterruptedException();

        if (isFinishCount <= 0) {

            // A timeout of 0 waits with no limit, as Object.wait does; a negative value makes wait
            // throw IllegalArgumentException.
            this.wait(timeout);

            if (isDestroy) {
                throw new InterruptedException();
            }
        }
        
        // After a timeout this finds no notification and the method returns quietly, so callers
        // cannot tell a timeout from a wakeup.
        if (isFinishCount > 0) {
            isFinishCount--;
        }
    }

    /**
     * Find the cause.
     */
	public synchronized boolean causeContains(int source) {
		// Synchronized like getCause, so the vector cannot shrink between size() and elementAt().
		int size = cause.size();
        for (int i = size - 1; i >= 0; i--) {
            int c = ((Integer)cause.elementAt(i)).intValue();
            if (c == source)
                return true;
		}
        return false; 
	}

    /**
     * Notify the finish from native thread. Wakes all waiting threads
     * when isAll is greater than 0, otherwise only one.
     */
    public synchronized void joinNotify(int isAll, int reason, int o) {
        // Every call queues one cause, one option and one count, so notifyAll still lets only one
        // waiter consume it; the others wait again.
        try {
            if (isAll > 0) {
                cause.addElement(new Integer(reason));
                option.addElement(new Integer(o));
                isFinishCount++;
                this.notifyAll();

            } else {
                cause.addElement(new Integer(reason));
                option.addElement(new Integer(o));
                isFinishCount++;
                this.notify();
            }
            
        } catch (IllegalMonitorStateException ie) {
        }
    }

    /**
     * Stop java thread that is waiting in join(). 
     */
    synchronized void stop() {
        try {
            // Set before notifyAll so each woken waiter sees the flag and throws.
            isDestroy = true;
            this.notifyAll();

        } catch (IllegalMonitorStateException ie) {
        }
    }
    
}
