package com.renmera.android.apptracking.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether an ad's target app is installed (such an app needs no more ads), and the network behind
 * an adapter class for the analytics events.
 */
public final class AdUtils {

    private AdUtils() {
    }

    /**
     * True when the app with package name target is installed.
     */
    public static boolean isAppInstalled(Context context, String target) {
        try {
            context.getPackageManager().getPackageInfo(target, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The adapter's simple class name without its kind, e.g. "HouseNativeAdapter" gives "House".
     */
    public static String getNetworkName(String adapterClassName) {
        return adapterClassName.replaceAll("(Native|Interstitial|Banner)?Adapter$", "");
    }
}
