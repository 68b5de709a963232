/*
 * Mutable view model of one saved post: original URL, caption, tag, thumbnail, a total count,
 * show, check and video flags, and a list of UrlModel entries. One constructor takes the URL list
 * directly. The other takes a total instead and keeps the empty list created at the field. Both
 * start with the check flag false.
 */
package com.core.imosys.data.network.model;

import java.util.ArrayList;
import java.util.List;

public class InstagramModel {
    private String originalUrl;
    private String caption;
    private String tag;
    private String thumbnail;
    private int total;
    private boolean isShow;
    private boolean isCheck;
    private boolean isVideo;
    /**
     * Starts as an empty list so that setmUrls can append even after the second constructor.
     */
    private ArrayList<UrlModel> mUrls = new ArrayList<>();

    public InstagramModel(String originalUrl, String caption,
                          String tag, String thumbnail, ArrayList<UrlModel> mUrls, boolean isShow, boolean isVideo) {
        this.originalUrl = originalUrl;
        this.caption = caption;
        this.tag = tag;
        this.thumbnail = thumbnail;
        // Replaces the default list with the caller's list object, so later setmUrls calls append
        // into that same list. If null is passed here, a later setmUrls call throws a
        // NullPointerException.
        this.mUrls = mUrls;
        this.isShow = isShow;
        this.isVideo = isVideo;
        this.isCheck = false;
    }

    /**
     * Keeps mUrls as the empty default list, and total holds the count instead.
     */
    public InstagramModel(String originalUrl, String caption,
                          String tag, String thumbnail, boolean isShow, int total, boolean isVideo) {
        this.originalUrl = originalUrl;
        this.caption = caption;
        this.tag = tag;
        this.thumbnail = thumbnail;
        this.isShow = isShow;
        this.total = total;
        this.isVideo = isVideo;
        this.isCheck = false;
    }

    public String getCaption() {
        return caption;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTotal() {
        return total;
    }

    public List<UrlModel> getmUrls() {
        return mUrls;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Appends instead of replacing: two calls with two entries each leave four entries.
     */
    public void setmUrls(ArrayList<UrlModel> mUrls) {
        this.mUrls.addAll(mUrls);
    }

    /**
     * Appends the same way for any List, and a null argument throws a NullPointerException from
     * addAll.
     */
    public void setmUrls(List<UrlModel> mUrls) {
        this.mUrls.addAll(mUrls);
    }
}
