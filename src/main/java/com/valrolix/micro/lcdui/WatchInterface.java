/*
 * Declares a time component seeded with hours and minutes, painted at a point in a given selection
 * mode, and asked for back and save command strings.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public interface WatchInterface {
    public static final int kHourSelection   = 1;
    public static final int kMinuteSelection = 2;

    public void initWatchValues(int hours, int minutes);

    public void paint(Graphics g, int x, int y, int selectionMode);

    public String getBackCommand();

    public String getSaveCommand();
}
