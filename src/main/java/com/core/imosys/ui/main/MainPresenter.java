/*
 * Declares the actions MainActivity forwards to its presenter: tab and back handling, delete
 * selection and deletion, rate-me decisions, logout, ad purchase, and opening social, tutorial or
 * store screens. attachView and detachView are paired with the activity's setupViews and
 * onDestroy.
 */
package com.core.imosys.ui.main;

import android.content.Context;
import android.content.Intent;

import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.base.MvpPresenter;

import java.util.ArrayList;

public interface MainPresenter<V extends MainView> extends MvpPresenter<V> {
    void openFacebook();

    void handleBack();

    void cancelSelection();

    void loadTab(int position);

    /**
     * Argument order matters here: close the app, then don't ask again, then rate now.
     */
    void handleRateMe(boolean closeApp, boolean dontAskAgain, boolean rateNow);

    void selectForDelete();

    /**
     * MainActivity calls this with null after the download list has removed its selected items.
     */
    void deleteFiles(final ArrayList<String> selectedFiles);

    void handleActivityResult(Intent data, int resultCode);

    void logout();

    void openInstagram(Context context);

    void openRateMe(boolean fromBack);

    void attachView(BaseActivity activity);

    void showTutorial();

    void detachView();

    void purchaseRemoveAds(BaseActivity activity);
}
