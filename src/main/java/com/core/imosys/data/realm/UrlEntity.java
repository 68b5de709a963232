/*
 * Read-only Realm value for one media URL and whether it is primary; InstagramEntity.toModel reads
 * both through these getters.
 */
package com.core.imosys.data.realm;

import io.realm.RealmObject;

/**
 * No url setter exists here.
 */
public class UrlEntity extends RealmObject {

    private String url;
    private boolean primary;

    public String getUrlText() {
        return url;
    }

    public boolean isPrimary() {
        return primary;
    }

    public UrlEntity() {
    }
}
