/*
 * Keeps up to two interstitial ads loaded across a ranked list of ad networks, and shows the first
 * loaded one once the configured interval has passed. Each network id maps to an adapter object, a
 * load status and a count of consecutive failures, held in three sparse arrays keyed by the same
 * id. loadAds picks which networks to request and marks them pending, and loadPendingAds then
 * starts those loads on the main thread. The adapters call back into onAdLoaded or onAdLoadFailed,
 * which update the status and may start another round. showAd consumes a loaded ad and resets its
 * status so that network can be requested again.
 */
package com.renmera.android.apptracking.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.renmera.android.apptracking.AdTracker;
import com.renmera.android.apptracking.ads.core.adapters.InterstitialAd;
import com.renmera.android.apptracking.ads.mediation.listeners.InterstitialLoadListener;
import com.renmera.android.apptracking.ads.adapters.HouseInterstitialAdapter;
import com.renmera.android.apptracking.util.AdUtils;
import com.renmera.android.apptracking.util.AdLog;
import com.renmera.android.apptracking.util.NetworkUtils;
import com.renmera.android.apptracking.util.PreferenceStore;
import com.renmera.android.apptracking.internal.AdSelector;
import com.renmera.android.apptracking.models.AdConfig;
import com.renmera.android.apptracking.models.AdProvider;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager implements AdTracker.ConfigListener, InterstitialLoadListener {
    /**
     * Status constants.
     */
    private static final int AD_PENDING = 0;
    private static final int AD_LOADED = 3;
    private static final int AD_ERROR = 2;
    /**
     * Also the default returned for ids never stored, so an unknown network reads as idle and
     * ready to request.
     */
    private static final int AD_INITIALISED = -1;

    private Context context;
    private SparseArray<InterstitialAd> interstitialAds;
    /**
     * failureCounts holds consecutive failures per network id; a successful load resets the count
     * to 0.
     */
    private SparseIntArray adStatus, failureCounts;
    private List<AdProvider> networks;
    private InterstitialListener listener;
    private boolean reloadAfterClose;

    public InterstitialManager(Context context) {
        this.context = context;
        interstitialAds = new SparseArray<InterstitialAd>();
        adStatus = new SparseIntArray();
        networks = new ArrayList<AdProvider>();
        failureCounts = new SparseIntArray();
    }

    /**
     * Starts only the networks that loadAds marked pending; a network without an instantiated
     * adapter is skipped.
     */
    private void loadPendingAds() {
        for (int i = 0; i < networks.size(); i++) {
            AdProvider mediationInfo = networks.get(i);
            InterstitialAd ad = interstitialAds.get(mediationInfo.getNetworkId());
            if (ad != null && adStatus.get(mediationInfo.getNetworkId(), AD_INITIALISED) == AD_PENDING) {
                AdLog.debug("Start loading: " + ad.getClass().getSimpleName());
                ad.loadAd(mediationInfo, null);
            }
        }
    }

    /**
     * Networks are tried in list order, so the highest-ranked loaded ad wins; nothing happens if
     * none is loaded.
     */
    private void showAd() {
        for (int i = 0; i < networks.size(); i++) {
            AdProvider info = networks.get(i);
            int networkId = info.getNetworkId();
            InterstitialAd ad = interstitialAds.get(networkId);
            if (ad != null && ad.isLoaded()) {
                // Resetting to idle lets the next loadAds request this network again once its ad
                // has been used.
                adStatus.put(networkId, AD_INITIALISED);
                PreferenceStore.getInstance(context).putLong("last_interstitial_shown", System.currentTimeMillis());
                ad.show();
                return;
            }
        }
    }

    private int countLoaded() {
        int loaded = 0;
        for (int i = 0; i < networks.size(); i++) {
            AdProvider info = networks.get(i);
            int status = adStatus.get(info.getNetworkId(), AD_INITIALISED);
            if (status == AD_LOADED) {
                loaded++;
            }
        }
        return loaded;
    }

    /**
     * Settled means no network is pending or in status 1, which no constant here names; loadAds
     * refuses to start while anything is unsettled.
     */
    private boolean allAdsSettled() {
        for (int i = 0; i < networks.size(); i++) {
            AdProvider info = networks.get(i);
            int id = info.getNetworkId();
            int status = adStatus.get(id, AD_INITIALISED);
            if (status == AD_PENDING || status == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only idle or failed networks count. With none of them, the start value of 100 is returned
     * and treated as many failures. Example: failure counts of 3 and 1 give 1.
     */
    private int getMinFailureCount() {
        int failCount = 100;
        for (int i = 0; i < networks.size(); i++) {
            AdProvider info = networks.get(i);
            int id = info.getNetworkId();
            int status = adStatus.get(id, AD_INITIALISED);
            if (status == AD_ERROR || status == AD_INITIALISED) {
                int n = failureCounts.get(id, 0);
                failCount = Math.min(failCount, n);
            }
        }
        AdLog.debug("Minimum fails = " + failCount);
        return failCount;
    }

    @Override
    public void onConfigChanged() {
        loadAds();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdLog.debug("Load success: " + ad.getClass().getSimpleName());
        int id = ad.getAdNetworkId();
        adStatus.put(id, AD_LOADED);
        failureCounts.put(id, 0);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdLoadFailed(InterstitialAd ad, int errorCode) {
        AdLog.debug("Load failed: " + ad.getClass().getSimpleName() + "error Code:"+errorCode);
        int id = ad.getAdNetworkId();
        int nFails = failureCounts.get(id, 0) + 1;
        failureCounts.put(id, nFails);

        // Example: a third failure with code 0 puts the network back to idle for another try,
        // while a fifth failure, or any failure with code 3, marks it failed.
        if (errorCode != 3 && nFails < 5) {
            adStatus.put(id, AD_INITIALISED);
        } else {
            // Error code 3, or the fifth failure in a row, marks the network as failed.
            adStatus.put(id, AD_ERROR);
        }

        // The listener hears of no ad only when every network has settled and none holds a loaded
        // ad.
        if (listener != null && allAdsSettled() && countLoaded() == 0) {
            listener.onNoAdAvailable();
        }

        if (allAdsSettled()) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // If every idle or failed network has failed three times or more, the retry waits
                // 15 seconds; otherwise it reloads at once. Example: a minimum of 1 reloads
                // immediately, while a minimum of 3 waits.
                if (getMinFailureCount() > 2) {
                    AdLog.info("Schedule to reload 15 seconds from now");
                    // Posted to the main thread, where the callbacks and shows run too.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAds();
                        }
                    }, 15 * 1000);
                } else {
                    loadAds();
                }
            } else {
                // When offline, the retry waits 30 seconds regardless of failure counts.
                AdLog.info("Schedule to re-load 30 seconds from now");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAds();
                    }
                }, 30 * 1000);
            }
        }
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Synchronized and guarded by allAdsSettled, so a call made while any load is pending does
     * nothing.
     */
    public synchronized void loadAds() {
        if (!allAdsSettled()) {
            return;
        }

        // Registers for config changes, which call back into loadAds through onConfigChanged.
        AdTracker.addListener(this);

        AdConfig config = AdTracker.getConfig();
        // The network list is rebuilt from the current config each round, while statuses, failure
        // counts and adapters persist keyed by id.
        networks.clear();

        List<AdProvider> list = AdSelector.getInstance().getInterstitialProviders(config);


        boolean loadHouseInterstitial = false;
        for (AdProvider info : list) {
            if (HouseInterstitialAdapter.class.getSimpleName().equals(info.getInterstitialAdapter())) {
                loadHouseInterstitial = true;
                break;
            }
        }


        // When the selector returned no house provider, one is appended last, so the house adapter
        // is tried after every selected network.
        if (!loadHouseInterstitial) {
            AdProvider mediationInfo = new AdProvider();
            mediationInfo.setInterstitialAdapter(HouseInterstitialAdapter.class.getSimpleName());
            list.add(mediationInfo);
        }
        for (int i = 0; i < list.size(); i++) {
            try {
                AdProvider mediationInfo = list.get(i);
                int id = mediationInfo.getNetworkId();
                // Instantiate the ad objects upon the first load.
                // Reuse an existing ad object if it was instantiated before.
                if (interstitialAds.get(id) == null) {
                    // The adapter class is resolved by name through NetworkUtils and built with
                    // its Context constructor; any exception skips that provider and leaves it out
                    // of networks.
                    InterstitialAd ad = (InterstitialAd) Class.forName(NetworkUtils.getAdapterClassName(mediationInfo.getInterstitialAdapter())).getConstructor(Context.class)
                            .newInstance(context);
                    ad.setInternalInterstitialAdListener(this);
                    interstitialAds.put(mediationInfo.getNetworkId(), ad);
                }
                networks.add(mediationInfo);
            } catch (Exception e) {
                //ignore
            }
        }

        // Ads already loaded count toward the cap of two. Example: one loaded ad and two idle
        // networks give only one new request.
        int loadedAds = countLoaded();
        int numRequestedLoads = 0;
        for (int i = 0; i < networks.size() && numRequestedLoads + loadedAds < 2; i++) {
            AdProvider mediationInfo = networks.get(i);
            AdLog.debug(mediationInfo.getInterstitialAdapter() + ": loading interstital ad status = " + adStatus.get(mediationInfo.getNetworkId(), AD_INITIALISED));
            int id = mediationInfo.getNetworkId();
            int status = adStatus.get(id, AD_INITIALISED);
            if (status == AD_INITIALISED) {
                numRequestedLoads++;
                adStatus.put(id, AD_PENDING);
            } else if (status == AD_ERROR) {
                int nFailures = failureCounts.get(id, 0);
                boolean hasInitialisedAds = false;
                boolean safeToRetry = true;
                for (int j = i + 1; j < networks.size(); j++) {
                    int id2 = networks.get(j).getNetworkId();
                    int status2 = adStatus.get(id2, AD_INITIALISED);
                    if (!hasInitialisedAds) {
                        hasInitialisedAds = status2 == AD_INITIALISED;
                    }
                    if (safeToRetry) {
                        safeToRetry = status2 == AD_LOADED || nFailures <= failureCounts.get(id2, 0);
                    }
                    if (hasInitialisedAds && !safeToRetry) {
                        break;
                    }
                }

                if (!hasInitialisedAds && safeToRetry) {
                    numRequestedLoads++;
                    adStatus.put(id, AD_PENDING);
                }
            }
        }

        // Loads are started on the main thread: directly when already there, otherwise through a
        // posted task.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            //Already on UI thread.
            loadPendingAds();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    //Push to UI thread.
                    loadPendingAds();
                }
            });
        }
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * The interval comes from the config in seconds, with 30000 ms as the default when there is no
     * config. A stored time of 0 means no ad has been shown, so the first call passes. Example:
     * with a 30 s interval and a show 20 s ago, it returns without showing.
     */
    public void showIfDue() {
        long lastShown = PreferenceStore.getInstance(context).getLong("last_interstitial_shown", 0L);
        AdConfig config = AdTracker.getConfig();
        int adInterval = 30000;
        if (config != null) {
            adInterval = config.getInterstitialIntervalSeconds() * 1000;
        }

        long interval = System.currentTimeMillis() - lastShown;

        if (interval < adInterval) {
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showAd();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            });
        }
    }

    @Override
    public void onAdDismissed(InterstitialAd interstitialAd) {
        if (listener != null) {
            listener.onAdDismissed();
        }
        // A new round is loaded after dismissal only when reloadAfterClose is true.
        if (reloadAfterClose) {
            loadAds();
        }
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        // Records each show through the tracker under type interstitial, with the network name
        // derived from the adapter class name.
        AdTracker.logAdClick(context, "interstitial", AdUtils.getNetworkName(ad.getClass().getSimpleName()));
    }
}
