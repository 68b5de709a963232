/*
 * Gson model of a post's media, filled from the JSON keys named by each @SerializedName. A key
 * missing from the JSON leaves its field null, and every getter returns the stored field.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The post itself: its main image or video, caption, comments and, for a carousel, its children.
 */
public class ShortcodeMedia {
    @SerializedName("display_url")
    private String displayUrl;
    /**
     * Boxed Boolean, so it is null when is_video is missing, and unboxing it into a boolean would
     * then throw.
     */
    @SerializedName("is_video")
    private Boolean isVideo;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("edge_media_to_caption")
    private EdgeMediaToCaption edgeMediaToCaption;
    /**
     * The field keeps the JSON key's snake case, and so does its getter's name.
     */
    @SerializedName("edge_media_to_comment")
    private EdgMediaToComment edge_media_to_comment;
    @SerializedName("edge_sidecar_to_children")
    private EdgeSidecarToChildren edgeSidecarToChildren;

    public String getDisplayUrl() {
        return displayUrl;
    }

    /**
     * Returns the boxed value unchanged, so callers must handle null.
     */
    public Boolean getIsVideo() {
        return isVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public EdgeMediaToCaption getEdgeMediaToCaption() {
        return edgeMediaToCaption;
    }

    public EdgMediaToComment getEdge_media_to_comment() {
        return edge_media_to_comment;
    }

    /**
     * Null for a single image or video.
     */
    public EdgeSidecarToChildren getEdgeSidecarToChildren() {
        return edgeSidecarToChildren;
    }
}
