/*
 * Gson-mapped wrapper for the shortcode_media object. RealmDataSource.savePost reads the caption,
 * display URL, video flag and comments through it.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class Graphql {
    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }

    public void setShortcodeMedia(ShortcodeMedia shortcodeMedia) {
        this.shortcodeMedia = shortcodeMedia;
    }
}
