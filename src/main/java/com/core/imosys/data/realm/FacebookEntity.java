package com.core.imosys.data.realm;

import com.core.imosys.data.network.model.FacebookModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored Facebook account. The with* methods set one field and return this, so calls can be
 * chained.
 */
public class FacebookEntity extends RealmObject {

    @PrimaryKey
    private String url;
    private long date;
    private String name;
    private boolean active;
    private String pictureUrl;
    private int followers;
    private boolean hasPhoto;
    private boolean isPrivate;


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Passes values in this order: url, name, active, pictureUrl, followers, hasPhoto,
     * isPrivate. date is not carried over.
     */
    public FacebookModel toModel() {
        return new FacebookModel(url,
                name, active,
                pictureUrl,
                followers,
                hasPhoto,
                isPrivate);

    }

    public FacebookEntity withActive(boolean active) {
        this.active = active;
        return this;
    }

    public FacebookEntity withHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
        return this;
    }

    public FacebookEntity withPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
        return this;
    }

    public FacebookEntity withName(String name) {
        this.name = name;
        return this;
    }

    public FacebookEntity withUrl(String url) {
        setUrl(url);
        return this;
    }

    public FacebookEntity withPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    /**
     * date is set to the wall-clock millis at construction. The three flags are set to false
     * explicitly.
     */
    public FacebookEntity() {
        date = System.currentTimeMillis();
        active = false;
        hasPhoto = false;
        isPrivate = false;
    }
}
