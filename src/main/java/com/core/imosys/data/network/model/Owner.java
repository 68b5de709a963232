/*
 * Gson-mapped account owner. It holds a string id, profile picture URL, username and full name. It
 * also holds boxed Boolean flags about the viewer (blocked by, followed by, has blocked, requested
 * by) and about the account (private, unpublished, verified). Each field has a plain getter and
 * setter with no logic, and nothing is checked or derived.
 */
package com.core.imosys.data.network.model;

import com.google.gson.annotations.SerializedName;

public class Owner {
    @SerializedName("id")
    private String id;
    @SerializedName("profile_pic_url")
    private String profilePicUrl;
    @SerializedName("username")
    private String username;
    /**
     * Each flag is a boxed Boolean, so a JSON key that is missing stays null, which is different
     * from false. Testing one directly in an if or with ! unboxes it and throws on null.
     */
    @SerializedName("blocked_by_viewer")
    private Boolean blockedByViewer;
    @SerializedName("followed_by_viewer")
    private Boolean followedByViewer;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("has_blocked_viewer")
    private Boolean hasBlockedViewer;
    @SerializedName("is_private")
    private Boolean isPrivate;
    @SerializedName("is_unpublished")
    private Boolean isUnpublished;
    @SerializedName("requested_by_viewer")
    private Boolean requestedByViewer;
    @SerializedName("is_verified")
    private Boolean isVerified;

    public Boolean getBlockedByViewer() {
        return blockedByViewer;
    }

    public Boolean getFollowedByViewer() {
        return followedByViewer;
    }

    public Boolean getHasBlockedViewer() {
        return hasBlockedViewer;
    }

    /**
     * Returns null, not false, when is_private was missing. Boolean.TRUE.equals(getIsPrivate())
     * gives a plain yes or no without the risk of unboxing.
     */
    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public Boolean getIsUnpublished() {
        return isUnpublished;
    }

    public Boolean getIsVerified() {
        return isVerified;
    }

    public Boolean getRequestedByViewer() {
        return requestedByViewer;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setBlockedByViewer(Boolean blockedByViewer) {
        this.blockedByViewer = blockedByViewer;
    }

    public void setFollowedByViewer(Boolean followedByViewer) {
        this.followedByViewer = followedByViewer;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHasBlockedViewer(Boolean hasBlockedViewer) {
        this.hasBlockedViewer = hasBlockedViewer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsUnpublished(Boolean isUnpublished) {
        this.isUnpublished = isUnpublished;
    }

    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setRequestedByViewer(Boolean requestedByViewer) {
        this.requestedByViewer = requestedByViewer;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
