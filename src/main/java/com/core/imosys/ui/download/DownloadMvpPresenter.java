/*
 * Presenter operations the download list uses: loading and deleting stored items, applying
 * progress broadcasts, and collecting native ads for the list.
 */
package com.core.imosys.ui.download;

import android.content.Context;

import com.core.imosys.data.network.model.FbBroadcastData;
import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.base.MvpPresenter;
import com.renmera.android.apptracking.ads.NativeAdManager;

import java.util.ArrayList;

public interface DownloadMvpPresenter<V extends DownloadMvpView> extends MvpPresenter<V> {

    void updateProgress(FbBroadcastData data);

    /**
     * DownloadPresenter keeps the activity for its later ad requests.
     */
    void loadItems(BaseActivity activity);

    /**
     * Deletes the stored model for the URL.
     */
    void deleteItem(String url, Context context);

    void deleteItems(ArrayList<String> urls);

    /**
     * In DownloadPresenter each added ad is reused by later list builds.
     */
    void addNativeAd(NativeAdManager nativeAd);
}
