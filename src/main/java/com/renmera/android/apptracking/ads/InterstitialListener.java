/*
 * App-facing callbacks for interstitial availability, dismissal and clicks.
 */
package com.renmera.android.apptracking.ads;

public interface InterstitialListener {
    void onAdLoaded();

    void onNoAdAvailable();

    void onAdDismissed();
    void onAdClicked();
}
