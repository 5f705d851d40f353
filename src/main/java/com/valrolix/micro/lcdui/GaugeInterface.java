/*
 * Declares a gauge component: setup with an indefinite flag, initial and maximum values and an
 * interaction mode, value and maximum accessors, painting at an offset with a selection flag,
 * event handling that yields an int, and width and height queries.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public interface GaugeInterface {
    public static final int LOST_FOCUS    = 1;
    public static final int VALUE_CHANGED = 2;

    public void init(boolean isIndefinite, int initialValue,
                     int maxValue, int interactionMode);
    public void setValue(int value);
    public int getValue();
    public void setMaxValue(int maxValue);
    public int getMaxValue();
    public void paint(boolean selected, Graphics g, int xOfs, int yOfs);
    public int processEvent(int eventType, int globalKeyCode,
                            int xOfs, int yOfs);
    public int getWidth();
    public int getHeight();
}
