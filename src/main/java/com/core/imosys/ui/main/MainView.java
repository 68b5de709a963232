/*
 * Callbacks the presenter uses to drive MainActivity: visibility values for toolbar parts, showing
 * the rate dialog, back and close handling, and opening the guide or app store.
 */
package com.core.imosys.ui.main;

import com.core.imosys.ui.base.BaseView;

public interface MainView extends BaseView {
    void setControlVisibility(int visibility);
    void setDeleteLayoutVisibility(int visibility);
    void closeScreen();
    void showRateMe(boolean fromBack);
    void handleBackPress();
    void setDownloadSelectAll(boolean checked);
    void setRemoveAdsVisibility(int visibility);
    void setDeleteVisibility(int visibility);

    void setInstagramVisibility(int visibility);

    void openGuide();

    void showRateMe();

    void openAppStore(String packageName);
}
