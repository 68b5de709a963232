package com.core.imosys.data.realm;

import io.realm.RealmObject;
import io.realm.k;

public class PreferenceEntity extends RealmObject implements k {
    private boolean enabled;
    private int version;

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int b() {
        return version;
    }

    public void updateEnabled(boolean enabled) {
        b(enabled);
    }

    public boolean isEnabled() {
        return c();
    }

    @Override
    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean c() {
        return enabled;
    }

    /**
     * Both constructors set version 1234. Only this one sets enabled; the no-argument one leaves
     * it false.
     */
    public PreferenceEntity(boolean enabled) {
        setVersion(1234);
        b(enabled);
    }

    public PreferenceEntity() {
        setVersion(1234);
    }
}
