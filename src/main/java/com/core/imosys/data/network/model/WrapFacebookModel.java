package com.core.imosys.data.network.model;

import com.renmera.android.apptracking.ads.NativeAdManager;

/**
 * One row of the download list: a stored download when isContent, otherwise a native ad slot whose
 * ad may still be null.
 */
public class WrapFacebookModel {
    private FacebookModel facebookModel;
    private NativeAdManager nativeAd;
    private boolean isContent;

    public WrapFacebookModel(FacebookModel facebookModel, NativeAdManager nativeAd, boolean isContent) {
        this.facebookModel = facebookModel;
        this.nativeAd = nativeAd;
        this.isContent = isContent;
    }

    public FacebookModel getFacebookModel() {
        return facebookModel;
    }

    public NativeAdManager getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAdManager nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean isContent() {
        return isContent;
    }
}
