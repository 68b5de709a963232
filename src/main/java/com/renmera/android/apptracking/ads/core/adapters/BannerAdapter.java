package com.renmera.android.apptracking.ads.core.adapters;

import android.content.Context;
import android.view.View;

import com.renmera.android.apptracking.ads.mediation.listeners.BannerLoadListener;
import com.renmera.android.apptracking.models.AdProvider;

import java.util.Map;

/**
 * Base of the banner adapters: loadBanner gives the view at once and the listener hears when an
 * ad is in it or none came.
 */
public abstract class BannerAdapter {

    private final Context context;
    private BannerLoadListener listener;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public void setBannerLoadListener(BannerLoadListener listener) {
        this.listener = listener;
    }

    public abstract View loadBanner(AdProvider provider, Map<String, Object> data);

    public void destroy() {
        internalDestroy();
    }

    protected abstract void internalDestroy();

    protected void notifyLoaded() {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }

    protected void notifyFailed(int errorCode) {
        if (listener != null) {
            listener.onBannerFailed(this, errorCode);
        }
    }
}
