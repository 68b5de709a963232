/*
 * Implements the combined DataManager facade by forwarding each call unchanged to one of two
 * injected backends. Flags such as dont-again, force-logout reads and the developer payload go to
 * the PrefStore, while Facebook and Instagram records, the Realm handle, ads and dont-show-again
 * go to the DataSource. No method adds caching, validation or conversion, so return values, nulls
 * and exceptions come straight from the backend. The context and network collaborators are kept as
 * fields and supplied at construction with the other two.
 */
package com.core.imosys.data;

import android.content.Context;

import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.realm2.DataSource;
import com.core.imosys.data.network.NetworkMarker;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.InstagramModel;

import io.realm.Realm;

import java.util.ArrayList;

public class AppDataManager implements DataManager {

    private final Context context;
    private final PrefStore preferences;
    private final NetworkMarker network;
    private final DataSource storage;

    /**
     * Parameter order matches the call in AppDataManagerFactory.get(), which passes provider
     * values in this same sequence, so both must change together.
     */
    public AppDataManager(Context context,
                          PrefStore preferences,
                          NetworkMarker network,
                          DataSource storage) {
        this.context = context;
        this.preferences = preferences;
        this.network = network;
        this.storage = storage;
    }

    @Override
    public void deleteFacebookModels(ArrayList<String> urls) {
        storage.deleteFacebookModels(urls);
    }

    @Override
    public void setDontAgain() {
        preferences.setDontAgain();
    }

    @Override
    public boolean isDontAgain() {
        return preferences.isDontAgain();
    }

    /**
     * Unlike setDontAgain and isDontAgain above, this pair reads and writes through the DataSource
     * rather than the PrefStore.
     */
    @Override
    public void setDontShowAgain(boolean dontShowAgain) {
        storage.setDontShowAgain(dontShowAgain);
    }

    @Override
    public boolean getDontShowAgain() {
        return storage.getDontShowAgain();
    }

    @Override
    public void deleteFacebookModel(String url) {
        storage.deleteFacebookModel(url);
    }

    @Override
    public void removeMediaEdge(String originalUrl, String fileName) {
        storage.removeMediaEdge(originalUrl, fileName);
    }

    @Override
    public boolean isAdsEnabled() {
        return storage.isAdsEnabled();
    }

    @Override
    public void setForceLogout(boolean value) {
        storage.setForceLogout(value);
    }

    @Override
    public boolean isForceLogout() {
        return preferences.isForceLogout();
    }

    @Override
    public void setForceLogout2(boolean val) {
        preferences.setForceLogout2(val);
    }

    @Override
    public Realm getRealm() {
        return storage.getRealm();
    }

    @Override
    public String getDevPayload() {
        return preferences.getDevPayload();
    }

    @Override
    public void setDevPayload(String devPayload) {
        preferences.setDevPayload(devPayload);
    }

    @Override
    public InstagramModel getInstagramModel(String url) {
        return storage.getInstagramModel(url);
    }

    @Override
    public FacebookModel getFacebookModel(String url) {
        return storage.getFacebookModel(url);
    }

    @Override
    public ArrayList<FacebookModel> getFacebookModels() {
        return storage.getFacebookModels();
    }

}
