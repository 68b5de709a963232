/*
 * Shared base of the native ad adapters. loadAd and destroy delegate straight to the subclass's
 * internalLoadAd and internalDestroy. Subclasses report results through notifyAdLoaded and
 * notifyFailed, which reach the single registered NativeLoadListener or are dropped when it is
 * null. Unlike InterstitialAd, it records nothing about the provider on load.
 */
package com.renmera.android.apptracking.ads.core.adapters;

import android.content.Context;
import android.view.View;

import com.renmera.android.apptracking.ads.mediation.listeners.NativeLoadListener;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;
import com.renmera.android.apptracking.models.AdProvider;

import java.util.Map;

/**
 * Base of the native ad adapters, created by NativeAdManager by reflection with a Context.
 */
public abstract class NativeAd {

    private final Context context;
    /**
     * Only one listener is held, and setting another replaces it.
     */
    private NativeLoadListener listener;

    public NativeAd(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public void setInternalNativeAdListener(NativeLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is kept here, so repeated loads are handled entirely by the subclass.
     */
    public void loadAd(AdProvider provider, Map<String, Object> data) {
        internalLoadAd(provider, data);
    }

    public void destroy() {
        internalDestroy();
    }

    public abstract boolean isAdLoaded();

    /**
     * The ad inflated into the request's layout, or null while none is loaded.
     */
    public abstract View render(AdRenderRequest request);

    protected abstract void internalLoadAd(AdProvider provider, Map<String, Object> data);

    protected abstract void internalDestroy();

    protected void notifyAdLoaded() {
        if (listener != null) {
            listener.onNativeAdLoaded(this);
        }
    }

    protected void notifyFailed(int errorCode) {
        if (listener != null) {
            listener.onNativeAdFailed(this, errorCode);
        }
    }
}
