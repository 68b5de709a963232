/*
 * Shared base of the interstitial adapters. Subclasses do the network-specific loading, showing
 * and teardown, and report back through the protected notify methods. Those methods forward to the
 * one registered InterstitialLoadListener, or do nothing when none is set. loadAd records the
 * provider's network id before delegating, so getAdNetworkId reflects the latest load request even
 * when that load fails.
 */
package com.renmera.android.apptracking.ads.core.adapters;

import android.content.Context;

import com.renmera.android.apptracking.ads.mediation.listeners.InterstitialLoadListener;
import com.renmera.android.apptracking.models.AdProvider;

import java.util.Map;

/**
 * Base of the interstitial adapters, created by InterstitialManager by reflection with a Context.
 * It answers to the network id of the provider it was last loaded for.
 */
public abstract class InterstitialAd {

    private final Context context;
    /**
     * Each set call replaces the previous listener, and null silences every notification.
     */
    private InterstitialLoadListener listener;
    /**
     * Stays 0 until the first loadAd.
     */
    private int adNetworkId;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public void setInternalInterstitialAdListener(InterstitialLoadListener listener) {
        this.listener = listener;
    }

    public int getAdNetworkId() {
        return adNetworkId;
    }

    public void loadAd(AdProvider provider, Map<String, Object> data) {
        adNetworkId = provider.getNetworkId();
        internalLoadAd(provider, data);
    }

    public void destroy() {
        internalDestroy();
    }

    public abstract boolean isLoaded();

    public abstract void show();

    protected abstract void internalLoadAd(AdProvider provider, Map<String, Object> data);

    protected abstract void internalDestroy();

    protected void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    protected void notifyFailed(int errorCode) {
        if (listener != null) {
            listener.onAdLoadFailed(this, errorCode);
        }
    }

    protected void notifyDisplayed() {
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    protected void notifyClosed() {
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }
}
