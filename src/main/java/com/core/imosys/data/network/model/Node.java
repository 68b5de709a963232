/*
 * Gson-mapped node of a post: display URL, a list of display resources, a video flag, a video URL
 * and text. RealmDataSource reads the text to pick the caption and the first comment that has a
 * hashtag.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Node {
    @SerializedName("display_url")
    private String displayUrl;
    @SerializedName("display_resources")
    private List<DisplayResource> displayResources = null;
    /**
     * A boxed Boolean, so it stays null when the JSON has no is_video key. Unboxing that null to a
     * boolean throws.
     */
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("text")
    private String text;

    public List<DisplayResource> getDisplayResources() {
        return displayResources;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public Boolean getIsVideo() {
        return isVideo;
    }

    public String getText() {
        return text;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDisplayResources(List<DisplayResource> displayResources) {
        this.displayResources = displayResources;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setIsVideo(Boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
