/*
 * Realm record for one Instagram media item, keyed by its original URL, holding caption, code,
 * image URL, video and like state and a list of UrlEntity links. Callers update fields through the
 * update methods and convert to the network-side InstagramModel with toModel.
 */
package com.core.imosys.data.realm;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.network.model.UrlModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored Instagram media item.
 */
public class InstagramEntity extends RealmObject {
    @PrimaryKey
    private String originalUrl;
    private String caption;
    private String code;
    private String imageUrl;
    private RealmList<UrlEntity> urls;
    private boolean isVideo;
    private int likeCount;
    private boolean isLiked;

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    /**
     * Passes the scalar fields to InstagramModel, then turns each UrlEntity into a UrlModel with
     * the same text and primary flag, keeping list order.
     */
    public InstagramModel toModel() {
        InstagramModel model = new InstagramModel(originalUrl, caption, code, imageUrl, isVideo, likeCount, isLiked);
        List<UrlModel> list = new ArrayList<>();
        // Iterates urls directly, so it relies on the list being present, as it is for a
        // Realm-managed object; neither constructor here creates it.
        for (UrlEntity url : urls) {
            list.add(new UrlModel(url.getUrlText(), url.isPrimary()));
        }
        model.setmUrls(list);
        return model;
    }

    /**
     * isLiked is not set here and keeps its default of false; isVideo and likeCount are reset to
     * false and 0.
     */
    public InstagramEntity(String originalUrl, String caption, String code, String imageUrl) {
        setOriginalUrl(originalUrl);
        this.caption = caption;
        this.code = code;
        this.imageUrl = imageUrl;
        isVideo = false;
        likeCount = 0;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public InstagramEntity() {
    }

    public RealmList<UrlEntity> getUrls() {
        return urls;
    }

    public void updateLiked(boolean liked) {
        isLiked = liked;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public boolean isVideoValue() {
        return isVideo;
    }

    public String getCaptionValue() {
        return caption;
    }

    public int getLikeCountValue() {
        return likeCount;
    }

    public void updateLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void updateImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
