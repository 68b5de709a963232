/*
 * Gson fills a provider from the config JSON. equals and hashCode compare all three fields, so
 * AdConfig equality depends on every field here. That equality decides whether a config counts as
 * unchanged.
 */
package com.renmera.android.apptracking.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One ad network of the config: its id and the simple class names of its adapters under
 * ads.adapters (empty when the network serves no ad of that kind).
 */
public class AdProvider {

    @SerializedName("networkId")
    private int networkId;

    @SerializedName("nativeAdapter")
    private String nativeAdapter;

    @SerializedName("interstitialAdapter")
    private String interstitialAdapter;

    public int getNetworkId() {
        return networkId;
    }

    public String getNativeAdapter() {
        return nativeAdapter;
    }

    /**
     * Changing an adapter name also changes equals and hashCode, since both include it.
     */
    public void setNativeAdapter(String nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    public String getInterstitialAdapter() {
        return interstitialAdapter;
    }

    public void setInterstitialAdapter(String interstitialAdapter) {
        this.interstitialAdapter = interstitialAdapter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdProvider)) {
            return false;
        }
        AdProvider that = (AdProvider) o;
        // Objects.equals lets two null adapter names match. A null and a "" name count as
        // different here, although AdSelector treats both as no adapter.
        return networkId == that.networkId
                && Objects.equals(nativeAdapter, that.nativeAdapter)
                && Objects.equals(interstitialAdapter, that.interstitialAdapter);
    }

    @Override
    public int hashCode() {
        return Objects.hash(networkId, nativeAdapter, interstitialAdapter);
    }
}
