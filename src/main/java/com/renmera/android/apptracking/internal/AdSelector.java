/*
 * Filters the config's provider list into one list per ad kind, by whether the provider names an
 * adapter of that kind. A null config or null provider list gives an empty list, never null. The
 * shared instance holds no state.
 */
package com.renmera.android.apptracking.internal;

import android.text.TextUtils;

import com.renmera.android.apptracking.models.AdConfig;
import com.renmera.android.apptracking.models.AdProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks from the config the providers that serve a given kind of ad, in config order. Each call
 * returns a new list the caller may extend.
 */
public class AdSelector {

    private static final AdSelector instance = new AdSelector();

    public static AdSelector getInstance() {
        return instance;
    }

    public List<AdProvider> getNativeProviders(AdConfig config) {
        List<AdProvider> result = new ArrayList<>();
        if (config != null && config.getProviders() != null) {
            for (AdProvider provider : config.getProviders()) {
                // TextUtils.isEmpty treats null and "" alike, so a provider with either is left
                // out. A provider naming both kinds appears in both lists.
                if (!TextUtils.isEmpty(provider.getNativeAdapter())) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    public List<AdProvider> getInterstitialProviders(AdConfig config) {
        List<AdProvider> result = new ArrayList<>();
        if (config != null && config.getProviders() != null) {
            for (AdProvider provider : config.getProviders()) {
                if (!TextUtils.isEmpty(provider.getInterstitialAdapter())) {
                    result.add(provider);
                }
            }
        }
        return result;
    }
}
