package com.core.imosys.data.realm2;

import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.InstagramModel;

import io.realm.p;

import java.util.ArrayList;

public interface DataSource{

    void removeMediaEdge(String urlToDownload, String fileName);

    void deleteDownloads(ArrayList<String> urls);

    InstagramModel getInstagramModel(String url);

    void setForceLogout(boolean isRemove);

    FacebookModel getFacebookModel(String url);

    void setDontShowAgain(boolean value);

    void removeFacebookModel(String url);

    /**
     * RealmDataSource returns the instance it holds, not a new one.
     */
    p getRealm();

    /**
     * RealmDataSource may write a settings record while answering, so this is not a pure read.
     */
    boolean isFirstLaunch();

    ArrayList<FacebookModel> getFacebookModels();

    boolean getDontShowAgain();
}
