package com.renmera.android.apptracking.util;

import android.content.Context;

/**
 * Default values of the SDK's preferences, written when no config has been cached yet.
 */
public final class ConfigDefaults {

    /**
     * No interstitial shown yet, so the first one is due at once.
     */
    private static final long LAST_INTERSTITIAL_SHOWN = 0L;

    private ConfigDefaults() {
    }

    public static void init(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        if (store.getLong("last_interstitial_shown", -1L) == -1L) {
            store.putLong("last_interstitial_shown", LAST_INTERSTITIAL_SHOWN);
        }
    }
}
