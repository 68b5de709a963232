package com.renmera.android.apptracking.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: the cached config JSON and the time of the last interstitial.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "apptracking";

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A store over the application's preferences file; Android keeps that file's data cached, so a
     * store per call is cheap.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
