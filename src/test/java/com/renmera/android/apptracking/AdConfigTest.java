/*
 * Tests how the SDK picks and refreshes its app config. A config already cached under the
 * preference key app_config is used before any server is asked. A config fetched later replaces
 * it, is written back to that key, and restarts the native ad load of a history list that never
 * got an ad. The inventory answer changes from a 500 error to an empty result between the two
 * phases, so no ad ever shows. The last phase checks that both failed loads run again after 30 s
 * of main-looper time without sending new requests.
 */
package com.renmera.android.apptracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.renmera.android.apptracking.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest extends AdServer {

    /**
     * A JSON fragment without braces, spliced into both the cached config and the served one so
     * that each names the same single provider.
     */
    static final String HOUSE = "\"providers\":[{\"networkId\":0,\"nativeAdapter\":\"HouseNativeAdapter\","
            + "\"interstitialAdapter\":\"HouseInterstitialAdapter\"}]";

    @Test
    public void cachedConfigWinsThenServersConfigReplacesItAndRestartsUnloadedNativeAds() throws Exception {
        // Written before serve() is called, so no server config exists yet when the 7 is read back
        // next.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .putString("app_config", "{\"interstitialIntervalSeconds\":7," + HOUSE + "}");
        assertEquals(7, AdTracker.getConfig().getInterstitialIntervalSeconds());

        // A null inventory makes the dispatcher answer every /apps/ads? request with HTTP 500, so
        // the first native load fails.
        inventory = null;
        serve();
        data().isAdsEnabled();
        data().setForceLogout(true);
        RecyclerView list = NativeAdsTest.history(NativeAdsTest.openMain());
        // Waits for the history list's first ad request, then settle() lets its 500 answer be
        // handled before the counts are checked.
        idleUntil(() -> count("/apps/ads?") > 0);
        settle();
        assertEquals(1, count("GET https://sdk.tracker.example/api/v3/apps/ads?type=64&"));
        assertNull(NativeAdsTest.adTitle(list));

        inventory = "{\"error\":0,\"result\":[]}";
        // The server wraps the config in an error/result envelope, unlike the bare object cached
        // in preferences.
        config = "{\"error\":0,\"result\":{\"interstitialIntervalSeconds\":60," + HOUSE + "}}";
        // Fetching the new config is what sends the second ad request awaited next; the list
        // itself is not touched here.
        AdTracker.fetchConfig();
        idleUntil(() -> count("/apps/ads?") > 1);
        assertEquals(60, AdTracker.getConfig().getInterstitialIntervalSeconds());
        assertTrue(PreferenceStore.getInstance(RuntimeEnvironment.getApplication())
                .getString("app_config", "").contains("\"interstitialIntervalSeconds\":60"));
        // Both ad requests so far are native ones (type=64).
        assertEquals(2, count("/apps/ads?type=64&"));
        settle();
        assertNull(NativeAdsTest.adTitle(list));

        // Each failed load retries 30 s later on the main thread: the first fetch's network error
        // and the empty inventory's.
        int loads = logged("load next native ad");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(loads + 2, logged("load next native ad"));
        // The two extra loads send no new ad request: the count stays at the 2 seen before.
        assertEquals(2, count("/apps/ads?"));
        assertNull(NativeAdsTest.adTitle(list));
    }
}
