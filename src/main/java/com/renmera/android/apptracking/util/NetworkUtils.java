/*
 * Tells whether an active network is connected, and turns a config adapter name into a fully
 * qualified class name for reflection.
 */
package com.renmera.android.apptracking.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private static final String ADAPTERS_PACKAGE = "com.renmera.android.apptracking.ads.adapters.";

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The config names adapters by simple class name; they live in the adapters package.
     */
    public static String getAdapterClassName(String adapter) {
        // For example, "HouseNativeAdapter" becomes
        // com.renmera.android.apptracking.ads.adapters.HouseNativeAdapter. The name is not
        // checked, so null yields a string ending in "null".
        return ADAPTERS_PACKAGE + adapter;
    }
}
