/*
 * Keeps two first-in, first-out queues of int codes, causes and options, each guarded by locking
 * its own Vector, plus a finish counter that is changed without locking. Taking from an empty
 * queue gives -1, so a stored -1 cannot be told apart from an empty queue.
 */
package com.valrolix.util;

public class NativeSyncObject {
    int isFinishCount;

    java.util.Vector cause  = new java.util.Vector(5);
    java.util.Vector option = new java.util.Vector(5);

    NativeSyncObject() {
    }

    /**
     * True once there have been more increments than decrements.
     */
    boolean isAlreadyFinished() {
        return (isFinishCount > 0);
    }

    void incFinished() {
        isFinishCount++;
    }
    
    void decFinished() {
        isFinishCount--;
    }
    
    int getOption() {
        synchronized(option) {
            if(option.isEmpty()) {
                return -1;
            }
            int ret = ((Integer)(option.firstElement())).intValue();
            option.removeElementAt(0);
            return ret;
        }
    }

    void addOption(int op) {
        synchronized(option) {
            option.addElement(new Integer(op));
        }
    }
    
    int getCause() {
        synchronized(cause) {
            if(cause.isEmpty()) {
                return -1;
            }
            int ret = ((Integer)(cause.firstElement())).intValue();
            cause.removeElementAt(0);
            return ret;
        }
    }

    void addCause(int cause) {
        synchronized(this.cause) {
            this.cause.addElement(new Integer(cause));
        }
    }
    
    /**
     * Scans under the lock without removing anything.
     */
    boolean causeContains(int aCause) {
        synchronized(cause) {
            int count = cause.size();
            for(int i = 0; i < count; i++) {
                if(((Integer)cause.elementAt(i)).intValue() == aCause) {
                    return true;
                }
            }
            return false;
        }
    }
}
