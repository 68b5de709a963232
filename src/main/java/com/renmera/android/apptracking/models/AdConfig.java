package com.renmera.android.apptracking.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The SDK's config: the ad networks in the order they are tried and the least time between two
 * interstitials. Equal configs are not applied twice.
 */
public class AdConfig {

    @SerializedName("interstitialIntervalSeconds")
    private int interstitialIntervalSeconds;

    @SerializedName("providers")
    private List<AdProvider> providers;

    public int getInterstitialIntervalSeconds() {
        return interstitialIntervalSeconds;
    }

    public List<AdProvider> getProviders() {
        return providers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdConfig)) {
            return false;
        }
        AdConfig that = (AdConfig) o;
        return interstitialIntervalSeconds == that.interstitialIntervalSeconds
                && Objects.equals(providers, that.providers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(interstitialIntervalSeconds, providers);
    }
}
