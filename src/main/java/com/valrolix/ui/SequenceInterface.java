/*
 * Declares no-argument calls to start and stop a sequence.
 */
package com.valrolix.ui;

public interface SequenceInterface {
    public void sequenceStart();

    public void sequenceStop();
}
