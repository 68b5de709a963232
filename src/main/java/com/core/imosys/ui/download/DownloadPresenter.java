/*
 * Builds the download list from stored Facebook models, inserting native ad slots when ads are
 * enabled, and passes progress broadcasts to the view as single-row updates. Loaded ads accumulate
 * in nativeAds, and more are requested while there are fewer than one per AppConstants.adInterval
 * stored items. itemCount drives that quota and is refreshed by loadItems and by the Realm change
 * listener. The listener is registered in onAttach and removed in onDetach, so store changes are
 * only seen while a view is attached.
 */
package com.core.imosys.ui.download;

import android.content.Context;
import android.util.Log;

import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.FbBroadcastData;
import com.core.imosys.data.network.model.WrapFacebookModel;
import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.base.BasePresenter;
import com.core.imosys.util.AppConstants;
import com.renmera.android.apptracking.ads.NativeAdManager;

import io.reactivex.disposables.CompositeDisposable;
import io.realm.RealmChangeListener;

import java.util.ArrayList;

public class DownloadPresenter<V extends DownloadMvpView> extends BasePresenter<V>
        implements DownloadMvpPresenter<V>, RealmChangeListener {
    /**
     * Every ad delivered through addNativeAd, in arrival order; nothing here clears it.
     */
    private ArrayList<NativeAdManager> nativeAds = new ArrayList<>();
    /**
     * Set by loadItems and passed to loadNativeAds; it is null until loadItems has run.
     */
    private BaseActivity activity;
    /**
     * Number of stored models at the last load or Realm change, used only for the ad quota.
     */
    private int itemCount = 0;

    public DownloadPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }


    /**
     * Example with AppConstants.adInterval of 5: a slot goes before the items at positions 3 and
     * 8, so 12 items become 14 rows. Slots reuse loaded ads in turn and stay empty while none has
     * loaded.
     */
    private ArrayList<WrapFacebookModel> wrapModels(ArrayList<FacebookModel> postItems) {
        ArrayList<WrapFacebookModel> items = new ArrayList<>();
        if (getDataManager().isAdsEnabled()) {
            // pos counts the content items placed so far, and aPos is the index of the next ad to
            // reuse.
            int pos = 0;
            int aPos = 0;
            for (FacebookModel model : postItems) {
                if ((pos + 2) % AppConstants.adInterval == 0 && pos > 0) {
                    WrapFacebookModel nativeAd = new WrapFacebookModel(null, null, false);
                    if (nativeAds.size() > 0) {
                        nativeAd.setNativeAd(nativeAds
                                .get(aPos));
                        aPos++;
                        if (aPos >= nativeAds.size()) {
                            aPos = 0;
                        }
                    }
                    items.add(nativeAd);
                }
                items.add(new WrapFacebookModel(model, null, true));
                pos++;
            }
            // Short lists of up to AppConstants.adInterval minus 2 items get one slot at the end
            // instead, holding the first ad once one has loaded. With an interval of 5, 3 items
            // give 4 rows and an empty list gives a single ad row, while 4 items get their slot
            // before the fourth item.
            if (postItems.size() + 2 <= AppConstants.adInterval) {
                WrapFacebookModel nativeAd = new WrapFacebookModel(null, null, false);
                if (nativeAds.size() > 0) {
                    nativeAd.setNativeAd(nativeAds
                            .get(0));
                }
                items.add(nativeAd);
            }
        } else {
            for (FacebookModel model : postItems) {
                items.add(new WrapFacebookModel(model, null, true));
            }
        }
        return items;
    }

    @Override
    public void updateProgress(FbBroadcastData broadcastData) {
        // Copies the broadcast's progress onto its model before wrapping, so the row shows the new
        // value.
        broadcastData.getData().setProgress(broadcastData.getProgress());
        // The view gets a new content wrapper around the broadcast's model, not the instance
        // already in the list, and matching it to a row is left to the adapter.
        WrapFacebookModel model = new WrapFacebookModel(broadcastData.getData(), null, true);
        getView().updateItem(model, broadcastData.getStatus());
    }

    @Override
    public void loadItems(BaseActivity activity) {
        this.activity = activity;
        ArrayList<FacebookModel> postItems = getDataManager().getFacebookModels();
        // Recorded before the view is updated, because the ad quota in addNativeAd reads it.
        itemCount = postItems.size();
        getView().showItems(wrapModels(postItems));
    }

    @Override
    public void addNativeAd(NativeAdManager nativeAd) {
        nativeAds.add(nativeAd);
        // Keeps requesting ads until there is one per AppConstants.adInterval items. For example,
        // 12 items with a count of 5 stop at 2 ads, and fewer items than the count get no further
        // requests.
        if (nativeAds.size() < itemCount / AppConstants.adInterval) {
            Log.e("LOADADS", "load ads");
            loadNativeAds(activity);
        }
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // From here on, Realm changes call onChange on this presenter.
        getDataManager().getRealm().addChangeListener(this);
    }

    @Override
    public void onDetach() {
        // Removed before the base detach, so no change arrives for a detached view.
        getDataManager().getRealm().removeChangeListener(this);
        super.onDetach();
    }

    @Override
    public void onChange(Object o) {
        if (getView() != null) {
            // Recounts from the store, so the ad quota follows inserts and deletes.
            itemCount = getDataManager().getFacebookModels().size();
            if (nativeAds.size() < itemCount / AppConstants.adInterval) loadNativeAds(activity);
            // With ads enabled, a change leaves the view untouched and can only lead to another ad
            // request.
            if (!getDataManager().isAdsEnabled()) {
                getView().notifyDataChanged();
            }
        }
    }

    @Override
    public void deleteItem(String url, Context context) {
        // The context argument is not used here.
        getDataManager().deleteFacebookModel(url);
    }

    @Override
    public void deleteItems(ArrayList<String> urls) {
        getDataManager().deleteFacebookModels(urls);
    }
}
