package com.renmera.android.apptracking.ads.adapters;

/**
 * Told by a house adapter class each time its shared inventory has been fetched.
 */
public interface HouseInventoryListener {
    void onInventoryLoaded();
}
