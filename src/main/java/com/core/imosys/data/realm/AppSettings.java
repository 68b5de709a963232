package com.core.imosys.data.realm;

import io.realm.RealmObject;
import io.realm.b;

public class AppSettings extends RealmObject implements b {

    private int code;
    private boolean enabled;


    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int b() {
        return code;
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
     * Every new instance starts enabled with code 123456, instead of the field defaults false and
     * zero.
     */
    public AppSettings() {
        setCode(123456);
        b(true);
    }
}
