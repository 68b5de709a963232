/*
 * Lifecycle contract for presenters: attach a view, detach it, and request native ads.
 */
package com.core.imosys.ui.base;

import android.content.Context;

public interface MvpPresenter<V extends BaseView> {

    void onAttach(V baseView);

    void onDetach();

    void loadNativeAds(Context context);
}
