/*
 * Wraps android.util.Log at debug, info and verbose levels, all under one tag so a single logcat
 * filter catches every line.
 */
package com.renmera.android.apptracking.util;

import android.util.Log;

/**
 * The SDK's log lines, under one tag.
 */
public final class AdLog {

    private static final String TAG = "AdTracker";

    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void log(String message) {
        Log.v(TAG, message);
    }
}
