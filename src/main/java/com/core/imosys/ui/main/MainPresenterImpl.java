/*
 * Presenter for the main screen. It drives toolbar visibility per tab, delete selection mode, the
 * rate-me flow and the remove-ads in-app purchase through the Google Play billing service.
 * attachView stores the activity and binds the billing service; once that service connects, a
 * background task queries the remove-ads SKU details. onAttach registers the presenter as a Realm
 * change listener so that onChange refreshes the item count and icons, and onDetach removes it.
 * purchaseRemoveAds needs network and a bound service, and handleActivityResult accepts a purchase
 * only when the returned product and developer payload match.
 */
package com.core.imosys.ui.main;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.AvailablePurchase;
import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.base.BasePresenter;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

import io.realm.RealmChangeListener;
import io.reactivex.disposables.CompositeDisposable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V>
        implements MainPresenter<V>, RealmChangeListener {
    /**
     * Filled once by the static block below; its length, 36, is the range passed to
     * SecureRandom.nextInt for each payload character.
     */
    private static final char[] ALPHANUMERIC_CHARS = new char[36];
    /**
     * True while the user picks downloads to delete. selectForDelete sets it, cancelSelection and
     * deleteFiles clear it, and loadTab reads it.
     */
    boolean selectionMode = false;
    /**
     * Null until onServiceConnected runs and again after a disconnect; purchaseRemoveAds checks it
     * before making any billing call.
     */
    private IInAppBillingService billingService;
    private ServiceConnection serviceConnection;
    private ArrayList<NativeAdManager> nativeAds = new ArrayList<>();
    /**
     * Number of stored Facebook models, refreshed by loadTab and onChange; it decides the delete
     * button on tab 1.
     */
    private int itemCount = 0;
    /**
     * Set by attachView and again by purchaseRemoveAds. Billing calls, string lookups and service
     * binding all read it, so attachView must run first.
     */
    private BaseActivity activity;
    /**
     * The last tab passed to loadTab; onChange reads it to apply the same delete-button rule.
     */
    private int tabPosition = 0;

    public MainPresenterImpl(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }

    // Digits 0-9 followed by lowercase letters a-z
    static {
        for (int i = 0; i < 10; ++i) {
            ALPHANUMERIC_CHARS[i] = (char) ('0' + i);
        }
        // Index 10 gives 'a' + 0 = 'a', and index 35 gives 'a' + 25 = 'z'.
        for (int i = 10; i < 36; ++i) {
            ALPHANUMERIC_CHARS[i] = (char) ('a' + i - 10);
        }
    }

    /**
     * Raw AsyncTask that queries Play billing for the remove-ads SKU off the main thread and
     * parses the answer back on it. It relies on billingService being set, which holds because
     * onServiceConnected starts it.
     */
    private class SkuDetailsTask extends AsyncTask {
        String packageName;

        public SkuDetailsTask(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Asks for the in-app details of one SKU with billing API version 3. A RemoteException is
         * logged and null is returned, which parseSkuDetails treats as no details.
         */
        protected Bundle fetchSkuDetails(Void... params) {
            List<String> mSkus = new ArrayList<>();
            mSkus.add(activity.getString(R.string.sku_remove_ads));
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", (ArrayList<String>) mSkus);
            Bundle skuDetails = null;
            try {
                skuDetails = billingService.getSkuDetails(3, packageName, "inapp", querySkus);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return skuDetails;
        }

        @Override
        protected Object doInBackground(Object[] arg0) {
            // execute(new Void[0]) passes that Void[] as the whole varargs array, so this cast
            // holds.
            return fetchSkuDetails((Void[]) arg0);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread once doInBackground returns.
            parseSkuDetails((Bundle) result);
        }

        /**
         * Reads entries only when the response code is 0; Bundle.getInt also returns 0 for a
         * missing RESPONSE_CODE. Each DETAILS_LIST entry is a JSON string whose productId and
         * price make one AvailablePurchase. A malformed entry is logged and skipped without
         * dropping the others.
         */
        protected void parseSkuDetails(Bundle skuDetails) {
            List<AvailablePurchase> purchases = new ArrayList<>();
            if (skuDetails != null && skuDetails.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
                if (detailsList != null) {
                    Iterator it = detailsList.iterator();
                    while (it.hasNext()) {
                        try {
                            JSONObject object = new JSONObject((String) it.next());
                            String sku = object.getString("productId");
                            String price = object.getString("price");
                            purchases.add(new AvailablePurchase(sku, price));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * A new 36-character id on each call, for example 36 draws from the 36-character alphabet.
     */
    private String generateDeveloperPayload() {
        return new RandomIdGenerator(36).generate();
    }

    /**
     * The payload is stored before the buy intent is requested, so handleActivityResult compares
     * against exactly what was sent. A RemoteException or SendIntentException is only logged, and
     * no purchase screen opens.
     */
    private void launchPurchaseFlow(String sku) {
        String devPayload = generateDeveloperPayload();
        getDataManager().setDevPayload(devPayload);
        Intent intent = new Intent();
        try {
            Bundle buyIntentBundle = this.billingService.getBuyIntent(3, this.activity.getPackageName(), sku, "inapp", devPayload);
            // flagsMask, flagsValues and extraFlags are all passed as 0.
            int i = 0;
            try {
                // 1009 is the request code handed back to onActivityResult
                this.activity.startIntentSenderForResult(((PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT")).getIntentSender(), 1009, intent, Integer.valueOf(i).intValue(), Integer.valueOf(i).intValue(), Integer.valueOf(i).intValue());
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * True when isBillingSupported answers 0 or less, and 0 is the billing API's code for in-app
     * billing being supported. response starts at 1, so a RemoteException yields false.
     */
    private boolean isNotPurchased(Context context) {
        int response = 1;
        try {
            response = this.billingService.isBillingSupported(3, this.activity.getPackageName(), "inapp");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return response <= 0;
    }

    @Override
    public void openInstagram(Context context) {
        String downloadLink = context.getString(R.string.insta_app_download);
        getView().openAppStore(downloadLink);
    }

    /**
     * Reads the stored activity, unlike openInstagram, so attachView must already have run.
     */
    @Override
    public void openFacebook() {
        String downloadLink = activity.getString(R.string.facebook_app_download);
        getView().openAppStore(downloadLink);
    }

    /**
     * Selection mode shows the delete bar and hides the main controls; leaving it does the
     * reverse.
     */
    private void updateSelectionViews() {
        getView().setDeleteLayoutVisibility(selectionMode ? View.VISIBLE : View.GONE);
        getView().setControlVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Only tab 1 with at least one stored Facebook model shows the delete button: 3 items on tab 1
     * show it, and 3 items on tab 2 hide it. Tab 0 always shows the controls and hides the delete
     * bar.
     */
    @Override
    public void loadTab(int tabPosition) {
        this.tabPosition = tabPosition;
        boolean showRemoveAds = getDataManager().isAdsEnabled();
        boolean showInstaIcon = getDataManager().getDontShowAgain();
        getView().setRemoveAdsVisibility(showRemoveAds ? View.VISIBLE : View.GONE);
        getView().setInstagramVisibility(showInstaIcon ? View.VISIBLE : View.GONE);
        itemCount = getDataManager().getFacebookModels().size();
        if (tabPosition == 1) {
            getView().setDeleteVisibility(itemCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            getView().setDeleteVisibility(View.GONE);
        }

        if (tabPosition == 0) {
            getView().setControlVisibility(View.VISIBLE);
            getView().setDeleteLayoutVisibility(View.GONE);
        } else {
            getView().setControlVisibility(View.GONE);
            if (selectionMode) {
                getView().setDeleteLayoutVisibility(View.VISIBLE);
            } else {
                // The controls were hidden just above, so outside selection mode this shows them
                // again.
                getView().setControlVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void handleActivityResult(Intent data, int resultCode) {
        String sku = activity.getString(R.string.sku_remove_ads);
        int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // -1 is Activity.RESULT_OK; any other result code, such as 0 for a cancelled purchase, is
        // ignored.
        if (resultCode == -1) {
            try {
                JSONObject jo = new JSONObject(purchaseData);
                String sku2 = jo.getString("productId");
                String devPayload = jo.getString("developerPayload");
                String purchaseToken = jo.getString("purchaseToken");
                // Both the SKU and the payload stored by launchPurchaseFlow must match before the
                // thanks message shows and setForceLogout(false) is called.
                if (sku2.equals(sku)) {
                    if (devPayload.equals(getDataManager().getDevPayload())) {
                        getView().onError(R.string.thanks_update_pro);
                        getDataManager().setForceLogout(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must come before billing and Facebook-link calls, since those read activity. Each call binds
     * anew and replaces serviceConnection.
     */
    @Override
    public void attachView(BaseActivity activity) {
        this.activity = activity;
        bindBillingService();
    }

    /**
     * Leaves selection mode, restoring the controls and clearing select-all in the view.
     */
    @Override
    public void deleteFiles(ArrayList<String> selectedFiles) {
        selectionMode = false;
        updateSelectionViews();
        getView().setDownloadSelectAll(selectionMode);
    }

    @Override
    public void openRateMe(boolean fromBack) {
        getView().showRateMe(fromBack);
    }

    /**
     * dontAskAgain is stored first, so it persists even when the app then closes. rateNow opens
     * the store on the app's package id in both branches, and closeApp also closes the screen; for
     * example (true, false, true) opens the store and then closes.
     */
    @Override
    public void handleRateMe(boolean closeApp, boolean dontAskAgain, boolean rateNow) {
        if (dontAskAgain) {
            getDataManager().setDontAgain();
        }

        if (closeApp) {
            String downloadLink = "com.picasa.vidfacevideodownloader";
            if (rateNow) {
                getView().openAppStore(downloadLink);
            }
            getView().closeScreen();
        } else {
            if (rateNow) {
                String downloadLink = "com.picasa.vidfacevideodownloader";
                getView().openAppStore(downloadLink);
            }
        }
    }

    /**
     * Binds Play's billing service by its intent action, restricted to the Play Store package;
     * flag 1 is Context.BIND_AUTO_CREATE. The connection sets billingService and starts the SKU
     * query on connect, and clears billingService on disconnect.
     */
    private void bindBillingService() {
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                billingService = IInAppBillingService.Stub.asInterface(service);
                new SkuDetailsTask(activity.getPackageName()).execute(new Void[0]);
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        activity.bindService(serviceIntent, this.serviceConnection, 1);
    }

    /**
     * Registers for Realm changes after the view is attached; onDetach removes the listener.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        getDataManager().getRealm().addChangeListener(this);
    }

    /**
     * Refreshes the count even with no view attached; the icons and delete button update only
     * while a view exists, using the same tab-1 rule as loadTab.
     */
    @Override
    public void onChange(Object o) {
        itemCount = getDataManager().getFacebookModels().size();
        if (getView() != null) {
            boolean showRemoveAds = getDataManager().isAdsEnabled();
            boolean showInstaIcon = getDataManager().getDontShowAgain();
            getView().setRemoveAdsVisibility(showRemoveAds ? View.VISIBLE : View.GONE);
            getView().setInstagramVisibility(showInstaIcon ? View.VISIBLE : View.GONE);
            getView().setRemoveAdsVisibility(getDataManager().isAdsEnabled() ? View.VISIBLE : View.GONE);

            if (tabPosition == 1) {
                getView().setDeleteVisibility(itemCount != 0 ? View.VISIBLE : View.GONE);
            } else {
                getView().setDeleteVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getDataManager().getRealm().removeChangeListener(this);
    }

    /**
     * Checks run in order: network, then the bound service (rebinding when it is missing, so a
     * later retry can succeed), then billing support, and only then the purchase flow.
     */
    @Override
    public void purchaseRemoveAds(BaseActivity activity) {
        this.activity = activity;
        if (!getView().isNetworkConnected()) {
            getView().onError(R.string.error_network);
        } else if (billingService == null) {
            getView().onError(R.string.service_not_ready);
            bindBillingService();
        } else if (isNotPurchased(activity)) {
            launchPurchaseFlow(this.activity.getString(R.string.sku_remove_ads));
        } else {
            getView().onError(R.string.in_app_support);
        }
    }

    @Override
    public void selectForDelete() {
        selectionMode = true;
        updateSelectionViews();
        getView().setDownloadSelectAll(selectionMode);
    }

    @Override
    public void cancelSelection() {
        selectionMode = false;
        updateSelectionViews();
        getView().setDownloadSelectAll(selectionMode);
    }

    /**
     * Unbinds only the connection most recently stored by bindBillingService.
     */
    @Override
    public void detachView() {
        if (serviceConnection != null) {
            activity.unbindService(serviceConnection);
        }
    }

    @Override
    public void logout() {
        getDataManager().setForceLogout2(true);
        getDataManager().setDontShowAgain(false);
    }

    @Override
    public void showTutorial() {
        getView().openGuide();
    }

    /**
     * Until the user has chosen don't ask again, back opens the rate dialog instead of the normal
     * back handling.
     */
    @Override
    public void handleBack() {
        if (!getDataManager().isDontAgain()) {
            getView().showRateMe();
        } else {
            getView().handleBackPress();
        }
    }

    /**
     * Inner class that builds ids of a fixed length from ALPHANUMERIC_CHARS using SecureRandom.
     */
    public class RandomIdGenerator {

        private final char[] buffer;
        private final SecureRandom random;

        public RandomIdGenerator(int length) {
            this.random = new SecureRandom();
            // A length below 1, for example 0, throws before any buffer is allocated.
            if (length < 1) {
                throw new IllegalArgumentException("length < 1: " + length);
            }
            this.buffer = new char[length];
        }

        /**
         * Refills the same buffer on every call and copies it into a new String, each character
         * drawn uniformly from the 36-character alphabet.
         */
        public String generate() {
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = ALPHANUMERIC_CHARS[random.nextInt(ALPHANUMERIC_CHARS.length)];
            }
            return new String(buffer);
        }
    }
}
