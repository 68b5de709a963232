/*
 * Looks up a stored Facebook model by URL for the detail view, and decides from the data manager's
 * ads setting whether closing the screen shows an interstitial.
 */
package com.core.imosys.ui.detail2;

import android.content.Context;

import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

public class DetailPresenter<V extends DetailMvpView> extends BasePresenter<V> implements DetailMvpPresenter<V> {
    /**
     * Last model looked up; it stays null when the URL has no stored model.
     */
    FacebookModel facebookModel;
    public DetailPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    @Override
    public void loadAdsIfEnabled() {
        if (getDataManager().isAdsEnabled()) {
            getView().showInterstitialAd();
        }
    }

    /**
     * The body is empty, so page reports from the activity have no effect in this presenter.
     */
    @Override
    public void onPageChanged(int pos, Context context) {

    }

    @Override
    public void loadFacebookModel(String fbUrl) {
        facebookModel = getDataManager().getFacebookModel(fbUrl);
        if (facebookModel != null) {
            getView().showContent(facebookModel);
        }
    }
}
