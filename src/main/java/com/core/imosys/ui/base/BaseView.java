/*
 * Callbacks a presenter invokes on its screen: error messages, network status and showing a loaded
 * ad.
 */
package com.core.imosys.ui.base;

import android.support.annotation.StringRes;

import com.renmera.android.apptracking.ads.NativeAdManager;

public interface BaseView {
    void onError(@StringRes int msg);

    boolean isNetworkConnected();

    void showNativeAds(NativeAdManager nativeAdManager);
}
