package com.core.imosys.data.realm;

import io.realm.RealmObject;
import io.realm.z;

/**
 * No url setter exists here; only primary can be changed, through a(boolean).
 */
public class UrlEntity extends RealmObject implements z {

    private String url;
    private boolean primary;

    @Override
    public String c() {
        return url;
    }

    @Override
    public boolean d() {
        return primary;
    }

    public String getUrlText() {
        return c();
    }

    public boolean isPrimary() {
        return d();
    }

    @Override
    public void a(boolean primary) {
        this.primary = primary;
    }

    public UrlEntity() {
    }
}
