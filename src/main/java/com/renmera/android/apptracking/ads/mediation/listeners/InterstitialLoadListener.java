/*
 * Each callback passes the adapter itself, so one listener can serve several adapters; failures
 * also carry the network's error code.
 */
package com.renmera.android.apptracking.ads.mediation.listeners;

import com.renmera.android.apptracking.ads.core.adapters.InterstitialAd;

/**
 * What an interstitial adapter tells its manager.
 */
public interface InterstitialLoadListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdLoadFailed(InterstitialAd ad, int errorCode);

    void onAdShown(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdDismissed(InterstitialAd ad);
}
