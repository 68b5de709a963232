/*
 * Callbacks the detail presenter uses to show a model and an interstitial ad.
 */
package com.core.imosys.ui.detail2;

import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.ui.base.BaseView;

public interface DetailMvpView extends BaseView {
    void showContent(FacebookModel item);

    void showInterstitialAd();
}
