/*
 * Fulfils GaugeInterface without state: init and both setters store nothing, paint draws nothing,
 * and every int-returning method returns 0, while the width and height getters lock the instance.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public class GaugeImpl implements GaugeInterface {
    public void init(boolean isIndefinite, int initialValue,
                     int maxValue, int interactionMode) {
    }
    public void setValue(int value) {
    }
    public int getValue() {
        return 0;
    }
    public void setMaxValue(int maxValue) {
    }
    public int getMaxValue() {
        return 0;
    }
    public void paint(boolean selected, Graphics g, int xOfs, int yOfs) {
    }
    /**
     * The 0 returned here equals neither LOST_FOCUS nor VALUE_CHANGED.
     */
    public int processEvent(int eventType, int globalKeyCode,
                            int xOfs, int yOfs) {
        return 0;
    }
    public synchronized int getWidth() {
        return 0;
    }
    public synchronized int getHeight() {
        return 0;
    }
}
