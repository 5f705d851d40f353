/*
 * Fulfils WatchInterface without behaviour: setting hours and minutes and painting do nothing, and
 * both command getters return null.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public class WatchImpl implements WatchInterface {
    public void initWatchValues(int hours, int minutes) {}

    public void paint(Graphics g, int x, int y, int selectionMode) {}

    public String getBackCommand() { return null; }

    public String getSaveCommand() { return null; }
}
