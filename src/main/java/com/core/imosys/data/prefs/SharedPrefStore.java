/*
 * Implements PrefStore on top of one private SharedPreferences file named by the constructor
 * argument. Each setter writes a single key with apply(), which updates the in-memory values at
 * once for the getters and writes to disk in the background.
 */
package com.core.imosys.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefStore implements PrefStore{

    private final SharedPreferences prefs;

    private final String dontAgainKey = "PREF_DONT_AGAIN";

    public SharedPrefStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void setDontAgain() {
        prefs.edit().putBoolean(dontAgainKey, true).apply();
    }

    @Override
    public void setDevPayload(String token) {
        prefs.edit().putString("PREF_KEY_DEV_PAYLOAD", token).apply();
    }

    @Override
    public void setForceLogout2(boolean isRemove) {
        // The argument is stored as the force-logout flag itself, and isForceLogout reads it back
        // with a default of false.
        prefs.edit().putBoolean("PREF_KEY_FORCE_LOGOUT", isRemove).apply();
    }

    @Override
    public boolean isDontAgain() {
        // Stays false until setDontAgain runs. This class has no method that clears it afterwards.
        return prefs.getBoolean(dontAgainKey, false);
    }

    @Override
    public String getDevPayload() {
        // Returns null until setDevPayload has stored a value.
        return prefs.getString("PREF_KEY_DEV_PAYLOAD", null);
    }

    @Override
    public boolean isForceLogout() {
        return prefs.getBoolean("PREF_KEY_FORCE_LOGOUT", false);
    }

}
