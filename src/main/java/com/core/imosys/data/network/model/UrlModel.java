package com.core.imosys.data.network.model;

/**
 * One stored media file of an Instagram post.
 */
public class UrlModel {
    private String url;
    private boolean is_video;

    public UrlModel(String url, boolean is_video) {
        this.url = url;
        this.is_video = is_video;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_video() {
        return is_video;
    }
}
