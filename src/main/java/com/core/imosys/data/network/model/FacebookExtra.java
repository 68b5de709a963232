/*
 * Serializable value holding a URL, a title and a video flag. The constructor sets all three, and
 * with no setters they can only be read afterwards.
 */
package com.core.imosys.data.network.model;

import java.io.Serializable;

public class FacebookExtra implements Serializable{
    private String url;
    private String title;
    private boolean isVideo;

    public FacebookExtra(String url, String title, boolean isVideo) {
        this.url = url;
        this.title = title;
        this.isVideo = isVideo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
