/*
 * Checks that a 500 answer to the interstitial inventory request (type=4) fails the load. Closing
 * the detail starts no ad, three requests go out at once, and a fourth goes out only after the
 * main looper advances 15 s.
 */
package com.renmera.android.apptracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdInventoryErrorTest extends AdServer {

    @Test
    public void interstitialInventoryNetworkErrorFailsTheLoadWhichRetriesAtOnceThenAfter15Seconds() throws Exception {
        inventory = null;
        serve();
        data().isAdsEnabled();
        data().setForceLogout(true);

        // Expects no "onFull Image ready" log, and null means no activity was started.
        assertNull(InterstitialAdsTest.closeDetail(0));
        idleUntil(() -> count("/apps/ads?type=4&") >= 3);
        settle();
        assertEquals("the first fetch and two retries at once", 3, count("/apps/ads?type=4&"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        idleUntil(() -> count("/apps/ads?type=4&") >= 4);
        assertEquals(4, count("/apps/ads?type=4&"));
    }
}
