package com.renmera.android.apptracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renmera.android.apptracking.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest extends AdServer {

    static final String HOUSE = "\"providers\":[{\"networkId\":0,\"nativeAdapter\":\"HouseNativeAdapter\","
            + "\"interstitialAdapter\":\"HouseInterstitialAdapter\"}]";

    static int nativeLoads() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdTracker")) {
            n += item.msg.equals("load next native ad") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void cachedConfigWinsThenServersConfigReplacesItAndRestartsUnloadedNativeAds() throws Exception {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .putString("app_config", "{\"interstitialIntervalSeconds\":7," + HOUSE + "}");
        assertEquals(7, AdTracker.getConfig().getInterstitialIntervalSeconds());

        inventory = null;
        serve();
        data().isAdsEnabled();
        data().setForceLogout(true);
        RecyclerView list = NativeAdsTest.history(NativeAdsTest.openMain());
        idleUntil(() -> count("/apps/ads?") > 0);
        settle();
        assertEquals(1, count("GET http://sdk.tracker.example/api/v3/apps/ads?type=64&"));
        assertNull(NativeAdsTest.adTitle(list));

        inventory = "{\"error\":0,\"result\":[]}";
        config = "{\"error\":0,\"result\":{\"interstitialIntervalSeconds\":60," + HOUSE + "}}";
        AdTracker.fetchConfig();
        idleUntil(() -> count("/apps/ads?") > 1);
        assertEquals(60, AdTracker.getConfig().getInterstitialIntervalSeconds());
        assertTrue(PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .getString("app_config", "").contains("\"interstitialIntervalSeconds\":60"));
        assertEquals(2, count("/apps/ads?type=64&"));
        settle();
        assertNull(NativeAdsTest.adTitle(list));

        int loads = nativeLoads();
        for (int i = 0; i < 80 && nativeLoads() == loads; i++) {
            Thread.sleep(500);
        }
        settle();
        assertEquals(loads + 1, nativeLoads());
        assertEquals(2, count("/apps/ads?"));
        assertNull(NativeAdsTest.adTitle(list));
    }
}
