/*
 * Declares a calendar component that is seeded with a year and a month, painted into a rectangle
 * with year and month offsets, and asked for back and save command strings.
 */
package com.valrolix.micro.lcdui;

import javax.microedition.lcdui.Graphics;

public interface CalendarInterface {
    /**
     * Three distinct mode codes, numbered from 1 upward.
     */
    public static final int kYearSelectionMode  = 1;
    public static final int kMonthSelectionMode = 2;
    public static final int kDaySelectionMode   = 3;

    public void initCalendarValues(int year, int month);

    public void paint(Graphics g, int x, int y, int width, int height,
                      int yearOffset, int monthOffset);

    public String getBackCommand();

    public String getSaveCommand();
}
