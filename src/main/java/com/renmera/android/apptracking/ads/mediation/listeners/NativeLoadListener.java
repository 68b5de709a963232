package com.renmera.android.apptracking.ads.mediation.listeners;

import com.renmera.android.apptracking.ads.core.adapters.NativeAd;

/**
 * What a native ad adapter tells its manager.
 */
public interface NativeLoadListener {
    void onNativeAdLoaded(NativeAd ad);

    void onNativeAdFailed(NativeAd ad, int errorCode);

    void onNativeAdShown(NativeAd ad);
}
