package com.renmera.android.apptracking.ads.mediation.listeners;

import com.renmera.android.apptracking.ads.core.adapters.BannerAdapter;

/**
 * What a banner adapter tells whoever shows its view.
 */
public interface BannerLoadListener {
    void onBannerLoaded(BannerAdapter banner);

    void onBannerFailed(BannerAdapter banner, int errorCode);
}
