package com.core.imosys.data.network.model;

/**
 * One file to download: the page or post URL it belongs to, the local path it is saved under, and
 * the media URL it is fetched from.
 */
public class Tag {
    private String originalUrl;
    private String path;
    private boolean is_video;
    private String url;

    public Tag(String originalUrl, String path, boolean is_video) {
        this.originalUrl = originalUrl;
        this.path = path;
        this.is_video = is_video;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getPath() {
        return path;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
