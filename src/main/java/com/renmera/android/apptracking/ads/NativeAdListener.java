/*
 * App-facing callbacks for a ready native ad or exhausted providers.
 */
package com.renmera.android.apptracking.ads;

public interface NativeAdListener {
    void onNativeAdsExhausted();
    void onNativeAdReady(NativeAdManager manager);
}
