/*
 * Holds the data layer, the attached view and a CompositeDisposable for a presenter; onDetach
 * disposes that container and drops the view. loadNativeAds starts an ad request and hands a ready
 * ad to the view only while one is still attached.
 */
package com.core.imosys.ui.base;

import android.content.Context;
import android.util.Log;

import com.core.imosys.data.DataManager;
import com.renmera.android.apptracking.ads.NativeAdListener;
import com.renmera.android.apptracking.ads.NativeAdManager;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {
    private final DataManager dataManager;
    private V view;
    private final CompositeDisposable compositeDisposable;

    public BasePresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
        this.dataManager = dataManager;
    }

    @Override
    public void onAttach(V view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable disposes anything added later right away, so
        // subscriptions cannot be collected again after detaching.
        compositeDisposable.dispose();
        view = null;
    }

    public V getView() {
        return view;
    }

    @Override
    public void loadNativeAds(Context context) {
        // Ads are requested only when isAdsEnabled is true.
        if (getDataManager().isAdsEnabled()) {
            NativeAdManager nativeAdManager = new NativeAdManager(context);
            nativeAdManager.setListener(new NativeAdListener() {
                @Override
                public void onNativeAdsExhausted() {
                    Log.e("ImoLog", "Load Fail");
                }

                @Override
                public void onNativeAdReady(NativeAdManager nativeAdManager) {
                    // The ad may arrive after onDetach cleared the view, and then it is simply not
                    // shown.
                    if (getView() != null) {
                        getView().showNativeAds(nativeAdManager);
                    }
                }
            });
            nativeAdManager.start();
        }
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
