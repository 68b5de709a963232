/*
 * Loads one native ad at a time, walking a list of ad network providers in order and moving on to
 * the next when one fails. index points at the provider whose adapter is currentAd, and loadNextAd
 * advances it, wrapping to 0 only at the start of a call. The adLoaded flag separates failures of
 * the ad being loaded from later ones. start registers for config changes and builds the list, and
 * exhaustion can be reported synchronously inside it, so setListener should be called first.
 */
package com.renmera.android.apptracking.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.renmera.android.apptracking.AdTracker;
import com.renmera.android.apptracking.ads.core.adapters.NativeAd;
import com.renmera.android.apptracking.ads.mediation.listeners.NativeLoadListener;
import com.renmera.android.apptracking.ads.nativead.render.AdRenderRequest;
import com.renmera.android.apptracking.ads.adapters.HouseNativeAdapter;
import com.renmera.android.apptracking.util.AdUtils;
import com.renmera.android.apptracking.util.AdLog;
import com.renmera.android.apptracking.util.NetworkUtils;
import com.renmera.android.apptracking.internal.AdSelector;
import com.renmera.android.apptracking.models.AdConfig;
import com.renmera.android.apptracking.models.AdProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class NativeAdManager implements AdTracker.ConfigListener, NativeLoadListener {
    private Context context;
    private NativeAdListener listener;
    private NativeAd currentAd;

    private int index;
    private List<AdProvider> adNetworks;
    private boolean adLoaded;

    public NativeAdManager(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds the list from the current config and appends a house provider when none is present;
     * setting index to -1 makes loadNextAd begin at the first provider.
     */
    private void loadNetworks() {
        AdConfig config = AdTracker.getConfig();
        adNetworks = AdSelector.getInstance().getNativeProviders(config);

        boolean loadHouseNative = false;
        for (AdProvider info : adNetworks) {
            if (HouseNativeAdapter.class.getSimpleName().equals(info.getNativeAdapter())) {
                loadHouseNative = true;
                break;
            }
        }

        if (!loadHouseNative) {
            AdProvider mediationInfo = new AdProvider();
            mediationInfo.setNativeAdapter(HouseNativeAdapter.class.getSimpleName());
            adNetworks.add(mediationInfo);
        }
        index = -1;
        loadNextAd();
    }

    private void loadNextAd() {
        AdLog.info("load next native ad");
        // The previous ad is destroyed before a new one is created, so only one adapter is live.
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        // The next ad's failures count again.
        adLoaded = false;
        index++;
        // Example: with 3 providers, an index of 2 becomes 3 here and wraps to 0.
        if (index >= adNetworks.size()) {
            index = 0;
        }
        while (index < adNetworks.size()) {
            AdProvider provider = adNetworks.get(index);
            try {
                // A reflection failure moves on to the next provider; running past the end reports
                // exhaustion without scheduling a retry.
                Class cls = Class.forName(NetworkUtils.getAdapterClassName(provider.getNativeAdapter()));
                AdLog.info("load:" + cls.getSimpleName());
                currentAd = (NativeAd) cls.getConstructor(Context.class).newInstance(context);
                currentAd.setInternalNativeAdListener(this);
                currentAd.loadAd(provider, null);
                break;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            index++;
        }
        if (index >= adNetworks.size()) {
            if (listener != null) {
                listener.onNativeAdsExhausted();
            }
        }
    }

    /**
     * Requires a created ad, so it should be called after onNativeAdReady.
     */
    public View render(AdRenderRequest request) {
        return currentAd.render(request);
    }

    //AdTracker.ConfigListener
    @Override
    public void onConfigChanged() {
        // A loaded ad is kept on a config change; otherwise the list is rebuilt and loading
        // restarts from the first provider.
        if (currentAd == null || !currentAd.isAdLoaded()) {
            loadNetworks();
        }
    }

    //NativeLoadListener
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        adLoaded = true;
        if (listener != null) {
            listener.onNativeAdReady(this);
        }
    }

    //NativeLoadListener
    @Override
    public void onNativeAdFailed(NativeAd ad, int errorCode) {
        // Failures after the current ad has loaded are ignored.
        if (!adLoaded) {
            // The listener is told of exhaustion on every failure before a load, even when more
            // providers remain.
            if (listener != null) {
                listener.onNativeAdsExhausted();
            }

            // Because && binds tighter than ||, this reads as (code 1 while offline) or the last
            // provider; after the last provider, the delayed call wraps back to the first.
            if (errorCode == 1
                    && !NetworkUtils.isNetworkAvailable(context)
                    || index == (adNetworks.size() - 1)) {
                // error code 1 while offline, or the last network failed:
                // retry after 30 seconds, on the main thread like the callbacks
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNextAd();
                    }
                }, 30 * 1000);
            } else {
                loadNextAd();
            }
        }
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void start() {
        AdTracker.addListener(this);
        loadNetworks();
    }

    //NativeLoadListener
    @Override
    public void onNativeAdShown(NativeAd ad) {
        // Records each show through the tracker under type native, with the network name derived
        // from the adapter class name.
        AdTracker.logAdClick(context, "native", AdUtils.getNetworkName(ad.getClass().getSimpleName()));
    }
}
