/*
 * Presenter operations the detail screen calls: model lookup by URL, page-change reports, and the
 * ad check on close.
 */
package com.core.imosys.ui.detail2;

import android.content.Context;

import com.core.imosys.ui.base.MvpPresenter;

public interface DetailMvpPresenter<V extends DetailMvpView> extends MvpPresenter<V> {
    void loadAdsIfEnabled();

    void onPageChanged(int currentPage, Context context);

    void loadFacebookModel(String fbUrl);
}
