/*
 * Storage contract for saved posts, saved download records and two app-wide settings flags, plus
 * direct access to the Realm behind them. RealmDataSource implements it.
 */
package com.core.imosys.data.realm2;

import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.InstagramModel;

import io.realm.Realm;

import java.util.ArrayList;

public interface DataSource{

    void removeMediaEdge(String originalUrl, String fileName);

    void deleteFacebookModels(ArrayList<String> urls);

    InstagramModel getInstagramModel(String url);

    void setForceLogout(boolean isRemove);

    FacebookModel getFacebookModel(String url);

    void setDontShowAgain(boolean value);

    void deleteFacebookModel(String url);

    /**
     * Hands out the backing Realm, which ties callers to Realm and to its rule that an instance is
     * used only on the thread that opened it.
     */
    Realm getRealm();

    boolean isAdsEnabled();

    ArrayList<FacebookModel> getFacebookModels();

    boolean getDontShowAgain();
}
