/*
 * Drives the interstitial flow from the image detail screen: closing DetailActivity2 loads an
 * interstitial, and after the "onFull Image ready" log a FullscreenAdActivity has been started in
 * a new task. The test builds that activity from the captured intent. It checks that rotation and
 * the back key don't close the ad while the countdown runs, and that the close button appears
 * afterwards and closes it. It also checks that a second close of the detail within the interval
 * starts no ad, and that tapping the ad image opens the store address and reports the click.
 */
package com.renmera.android.apptracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.core.imosys.ui.detail2.DetailActivity2;
import com.picasa.vidfacevideodownloader.R;
import com.renmera.android.apptracking.activities.FullscreenAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest extends AdServer {

    /** Opens the image detail, closes it by its back button and waits for the interstitial it loads. */
    static Intent closeDetail(int imagesReady) throws InterruptedException {
        // imagesReady is the total number of "onFull Image ready" logs expected since the test
        // began, not in this call alone: the second call in the test passes 2.
        Application app = RuntimeEnvironment.getApplication();
        // The image address is on media.example, so the local server answers it with the PNG.
        Intent open = new Intent(app, DetailActivity2.class).putExtra("EXTRA_INSTAGRAM_URL", "http://media.example/p.jpg");
        ActivityController<DetailActivity2> detail = Robolectric.buildActivity(DetailActivity2.class, open).setup();
        detail.get().findViewById(R.id.action_back).performClick();
        assertTrue(detail.get().isFinishing());
        // The detail is taken through pause, stop and destroy by hand, as a Robolectric activity
        // controller does not run these steps on finish.
        detail.pause().stop().destroy();
        idleUntil(() -> logged("onFull Image ready") >= imagesReady);
        assertEquals(imagesReady, logged("onFull Image ready"));
        // Robolectric records started activities instead of launching them; this takes the next
        // one from that queue, or null when none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void closingDetailShowsInterstitialOncePerIntervalWithCountdownAndClick() throws Exception {
        serve();
        data().isAdsEnabled();
        data().setForceLogout(true);

        Intent shown = closeDetail(1);
        assertEquals(FullscreenAdActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only one interstitial request was made for this ad.
        assertEquals(1, count("GET https://sdk.tracker.example/api/v3/apps/ads?type=4&"));

        // The shown intent is launched by hand; recreate() below stands for a rotation, and the
        // assertion after it shows that no close was logged.
        ActivityController<FullscreenAdActivity> ad = Robolectric.buildActivity(FullscreenAdActivity.class, shown).setup();
        ad.recreate();
        assertEquals("a rotation closes nothing", 0, logged("on close house inter"));
        View close = ad.get().findViewById(ResourceIds.ViewIds.close);
        // While the countdown runs, the close button is hidden and the clock is visible.
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, ad.get().findViewById(ResourceIds.ViewIds.clock_countdown).getVisibility());
        // Back is swallowed during the countdown: the activity does not finish.
        ad.get().onBackPressed();
        assertFalse(ad.get().isFinishing());
        // Showing the ad reports one impression for id 7.
        idleUntil(() -> count("/apps/ads/impressions") > 0);
        assertEquals(1, count("/apps/ads/impressions HTTP/1.1 {\"adIds\":[7]}"));

        // Advancing 5 s passes the ad's 3 s countdown, after which the close button is visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(ad.get().isFinishing());
        ad.pause().stop().destroy();
        assertEquals(1, logged("on close house inter"));

        // The second close right after the first starts no ad even though the image becomes ready
        // again (two logs in total), which is the once-per-interval rule the test name states.
        assertNull(closeDetail(2));

        Application app = RuntimeEnvironment.getApplication();
        // A fresh activity from the same intent, used only for the click: tapping its image
        // finishes it and opens the click address.
        FullscreenAdActivity again = Robolectric.buildActivity(FullscreenAdActivity.class, shown).setup().get();
        again.findViewById(ResourceIds.ViewIds.image).performClick();
        assertTrue(again.isFinishing());
        Intent click = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("http://store.example/chess", click.getDataString());
        idleUntil(() -> count("/apps/ads/clicks") > 0);
        assertEquals(1, count("/apps/ads/clicks HTTP/1.1 {\"adIds\":[7]}"));
    }
}
