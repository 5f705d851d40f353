package com.valrolix.graphics;

import com.valrolix.util.Properties;
import com.valrolix.util.SystemProperties;

/**
 * Holds the display and input properties of the environment, read from the
 * system properties.
 */
public class WindowSystem {
	/**
	 * Real width of the display screen.
	 */
	public final int real_width;
	/**
	 * Real height of the display screen.
	 */
	public final int real_height;
	/**
	 * Virtual width of the display screen.
	 */
	public final int virtual_width;
	/**
	 * Virtual height of the display screen.
	 */
	public final int virtual_height;
	/**
	 * Whether the display screen is color or not.
	 */
	public final boolean isColor;
	/**
	 * How many colors the display consists of.
	 */
	public final int numColors;
	/**
	 * Whether pointing device operation is possible or not.
	 */
	public final boolean hasPointerEvents;
	/**
	 * Whether motion events of the pointing device are possible or not.
	 */
	public final boolean hasPointerMotionEvents;
	/**
	 * The number of soft keys on the device.
	 */
	public final int numSoftkeys;

	/**
	 * The single instance is built when the class initializes, so the properties are read once.
	 * Later changes to the system properties are not seen.
	 */
	private static final WindowSystem defaultWindowSystem = new WindowSystem();

	private WindowSystem() {

		Properties properties;
		properties = SystemProperties.getSystemProperties();
		// Read once here and stored in final fields. Callers share these values through
		// getDefaultWindowSystem.
		real_width = properties.getIntegerProperty("rw");
		real_height = properties.getIntegerProperty("rh");
		virtual_width = properties.getIntegerProperty("vw");
		virtual_height = properties.getIntegerProperty("vh");
		// Only the exact, case-sensitive string "true" gives true. "TRUE", "1" or any other value
		// reads as false.
		isColor = properties.getProperty("isColor").equals("true");
		numColors = properties.getIntegerProperty("numColors");
		hasPointerEvents = properties.getProperty("hasPointerEvents").equals(
				"true");
		hasPointerMotionEvents = properties.getProperty(
				"hasPointerMotionEvents").equals("true");
		numSoftkeys = properties.getIntegerProperty("numSoftkeys");
	}

	public static WindowSystem getDefaultWindowSystem() {

		return defaultWindowSystem;

	}
}
