package com.core.imosys.data.realm;

import com.core.imosys.data.network.model.FacebookModel;

import io.realm.RealmObject;
import io.realm.g;

/**
 * Stored Facebook account. The with* methods set one field and return this, so calls can be
 * chained.
 */
public class FacebookEntity extends RealmObject implements g {

    private String userId;
    private long createdAt;
    private String name;
    private boolean active;
    private String pictureUrl;
    private int followers;
    private boolean hasPhoto;
    private boolean isPrivate;


    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void e(String name) {
        this.name = name;
    }

    @Override
    public void d(boolean active) {
        this.active = active;
    }

    @Override
    public String b() {
        return userId;
    }

    @Override
    public void a(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * f(boolean) sets isPrivate, while f(String) sets pictureUrl. These overloads differ only by
     * argument type.
     */
    @Override
    public void f(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    @Override
    public void e(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    @Override
    public String c() {
        return name;
    }

    @Override
    public void a(int followers) {
        this.followers = followers;
    }

    @Override
    public boolean R_() {
        return active;
    }

    @Override
    public String e() {
        return pictureUrl;
    }

    @Override
    public boolean g() {
        return hasPhoto;
    }

    @Override
    public int f() {
        return followers;
    }

    @Override
    public boolean h() {
        return isPrivate;
    }

    @Override
    public void f(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    @Override
    public long i() {
        return createdAt;
    }

    /**
     * Passes values in this order: userId, name, active, pictureUrl, followers, hasPhoto,
     * isPrivate. createdAt is not carried over.
     */
    public FacebookModel toModel() {
        return new FacebookModel(b(),
                c(), R_(),
                e(),
                f(),
                g(),
                h());

    }

    public FacebookEntity withActive(boolean active) {
        d(active);
        return this;
    }

    public FacebookEntity withHasPhoto(boolean hasPhoto) {
        e(hasPhoto);
        return this;
    }

    public FacebookEntity withPrivate(boolean aPrivate) {
        f(aPrivate);
        return this;
    }

    public FacebookEntity withName(String name) {
        e(name);
        return this;
    }

    public FacebookEntity withUserId(String userId) {
        setUserId(userId);
        return this;
    }

    public FacebookEntity withPictureUrl(String pictureUrl) {
        f(pictureUrl);
        return this;
    }

    /**
     * createdAt is set to the wall-clock millis at construction. The three flags are set to false
     * explicitly.
     */
    public FacebookEntity() {
        a(System.currentTimeMillis());
        d(false);
        e(false);
        f(false);
    }
}
