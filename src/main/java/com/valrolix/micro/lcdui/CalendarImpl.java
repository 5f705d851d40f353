/*
 * Fulfils CalendarInterface without behaviour: initialising and painting do nothing, and both
 * command getters return null.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public class CalendarImpl implements CalendarInterface {
    public void initCalendarValues(int year, int month) {}

    public void paint(Graphics g, int x, int y, int width, int height,
                      int yearOffset, int monthOffset) {}

    public String getBackCommand() { return null; }

    public String getSaveCommand() { return null; }
}
