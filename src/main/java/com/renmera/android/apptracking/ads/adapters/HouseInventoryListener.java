package com.renmera.android.apptracking.ads.adapters;

/**
 * Told by a house adapter class each time a fetch of its shared inventory has answered, or has
 * failed on the network.
 */
public interface HouseInventoryListener {
    void onInventoryLoaded();

    void onInventoryFailed();
}
