package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The window._sharedData object of an Instagram post page.
 */
public class InstagramResponse {
    @SerializedName("entry_data")
    private EntryData entryData;

    public EntryData getEntryData() {
        return entryData;
    }
}
