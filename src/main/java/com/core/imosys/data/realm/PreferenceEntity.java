/*
 * Realm record for a single enabled flag keyed by version; both constructors set the key to 1234,
 * so all instances share one primary key, and the no-arg form leaves enabled false.
 */
package com.core.imosys.data.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PreferenceEntity extends RealmObject {
    private boolean enabled;
    @PrimaryKey
    private int version;

    public void setVersion(int version) {
        this.version = version;
    }

    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PreferenceEntity(boolean enabled) {
        setVersion(1234);
        updateEnabled(enabled);
    }

    public PreferenceEntity() {
        setVersion(1234);
    }
}
