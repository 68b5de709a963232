/*
 * Contract for a few persisted app flags and one stored string payload.
 */
package com.core.imosys.data.prefs;

public interface PrefStore{
    void setDontAgain();

    void setDevPayload(String token);

    void setForceLogout2(boolean isRemove);

    boolean isDontAgain();

    String getDevPayload();

    boolean isForceLogout();
}
