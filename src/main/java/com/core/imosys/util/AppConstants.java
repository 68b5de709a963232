/*
 * Holds a public mutable static ad interval, starting at 4, shared across the process.
 */
package com.core.imosys.util;

public final class AppConstants {

    public static int adInterval = 4;

}
