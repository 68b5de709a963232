/*
 * Realm record holding one enabled flag; the no-arg constructor fixes the primary key to 123456
 * and sets enabled to true, so every instance built this way has the same key.
 */
package com.core.imosys.data.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AppSettings extends RealmObject {

    @PrimaryKey
    private int code;
    private boolean enabled;


    public void setCode(int code) {
        this.code = code;
    }

    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AppSettings() {
        setCode(123456);
        updateEnabled(true);
    }
}
