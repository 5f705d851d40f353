package com.valrolix.util;

/**
 * This class supports notify and join between java thread and native thread.
 * @see com.valrolix.util.NativeThreadJoinner
 */
public class NativeThreadMonitor extends Thread {
    private static final boolean DEBUG = false; //for debug.
    
    /**
     * Created lazily under the class lock, so only one monitor is built and started.
     */
    private static NativeThreadMonitor monitor;
    
    private java.util.Vector instanceList = new java.util.Vector(5);
    private int registerId;
    private int id;
    private int allFlag;
    private int cause;
    private int option;
    
    static synchronized NativeThreadMonitor getMonitor() {
        if (monitor == null) {
            monitor = new NativeThreadMonitor();
            // start the instance
            monitor.start();
        }
        return monitor;
    }
    
    /**
     * Create the Monitor instance thread. 
     */
    private NativeThreadMonitor() {
        // Runs before start(), so native state exists before run() first waits for an event.
        nativeInit();
    }

    /**
     * The data is registered when creating the instance.
     * @return id( > 0).
     */
    int register(NativeThreadJoinner n) {
		synchronized (instanceList) {
			// Ids stay above 0 even after int overflow; 0 is reserved for an unregistered or reset
			// joiner.
			registerId++;
			if (registerId <= 0) {
				registerId = 1;
			}
			int size = instanceList.size();
			for (int i = size - 1; i >= 0; i--) {
				NativeThreadJoinner j = (NativeThreadJoinner) instanceList.elementAt(i);
				if (j.getId() == registerId) {
					registerId++;
					if (registerId <= 0) {
						registerId = 1;
					}
					// On a clash the id is bumped and the scan restarts from the end, so the final
					// id is unique among live joiners.
					i = size;
				}
			}

			// id initialization
			n.setId(registerId);
			instanceList.addElement(n);
		}
        
        // Read outside the lock, so a concurrent register may have changed it; the joiner's own
        // getId() is exact.
        return registerId;
    }

    /**
     * The data is unregistered when destroying the instance.
     */
    void unregister(NativeThreadJoinner n) {
		synchronized (instanceList) {
			int size = instanceList.size();
			for (int i = size - 1; i >= 0; i--) {
				NativeThreadJoinner j = (NativeThreadJoinner) instanceList.elementAt(i);
				if (j == n) {
					instanceList.removeElementAt(i);
					break;
				}
			}
		}
    }
    
    /**
     * Stop all instance threads that exists in the instanceList.
     */
    public static void reset() {
        if (monitor == null)
            return;

        // Joiners stay registered; stop() only wakes them, and each keeps throwing from join()
        // until reset.
        synchronized (monitor.instanceList) {
            int size = monitor.instanceList.size();
            for (int i = size - 1; i >= 0; i--) {
                NativeThreadJoinner n = (NativeThreadJoinner) monitor.instanceList.elementAt(i);
                n.stop();
            }
        }
    }

    /**
     * Wait event from native thread. 
     */
    public void run() {
        while (true) {
            try {
                // nativeGetEvent is expected to fill id, allFlag, cause and option; negative
                // results skip the event.
                if (nativeWaitEvent() >= 0) {
                    if (nativeGetEvent() >= 0) {
                        // Invoke finish notify to the thread that java thread is waiting
                        synchronized (instanceList) {
                            int size = instanceList.size();
                            for (int i = size - 1; i >= 0; i--) {
                                NativeThreadJoinner n = (NativeThreadJoinner) instanceList.elementAt(i);
                                // Events whose id matches no registered joiner are dropped.
                                if (id == n.getId()) {
                                    n.joinNotify(allFlag, cause, option);
                                    break;
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.out("EVENT: General Event dispather catch exception.");
                e.printStackTrace();
            }
        }
    }

    private native int nativeWaitEvent();
    private native int nativeGetEvent();
    private native void nativeInit();

}
