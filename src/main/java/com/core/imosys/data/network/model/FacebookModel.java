/*
 * Serializable, mutable record of one downloadable item: source URL, local path, title, a progress
 * value, and flags for downloaded, error, video and checked states. RealmDataSource returns these
 * from its FacebookEntity lookups through toModel.
 */
package com.core.imosys.data.network.model;

import java.io.Serializable;

public class FacebookModel implements Serializable{
    private String url;
    private String path;
    private boolean isDownloaded;
    private boolean isVideo;
    private String title;
    private int progress;
    private boolean isError;
    /**
     * The only field the constructor leaves out, so every new model starts unchecked until
     * setCheck(true) is called.
     */
    private boolean isCheck;

    /**
     * The video flag is the last parameter and comes after isError, not in field order. Swapping
     * the two boolean arguments still compiles, but each value lands in the other field.
     */
    public FacebookModel(String url, String path, boolean isDownloaded,
                         String title, int progress, boolean isError, boolean isVideo) {
        this.url = url;
        this.path = path;
        this.isDownloaded = isDownloaded;
        this.title = title;
        this.progress = progress;
        this.isError = isError;
        this.isVideo = isVideo;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
