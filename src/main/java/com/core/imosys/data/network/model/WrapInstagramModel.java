package com.core.imosys.data.network.model;

import com.renmera.android.apptracking.ads.NativeAdManager;

/**
 * One row of the Instagram list: a post when isContent, otherwise a native ad slot whose ad may be
 * null.
 */
public class WrapInstagramModel {
    private InstagramModel instagramModel;
    private NativeAdManager nativeAd;
    private boolean isContent;

    public InstagramModel getInstagramModel() {
        return instagramModel;
    }

    public NativeAdManager getNativeAd() {
        return nativeAd;
    }

    public boolean isContent() {
        return isContent;
    }
}
