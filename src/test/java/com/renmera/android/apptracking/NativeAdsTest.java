/*
 * Tests the native ad row in MainActivity's history list. With ads allowed, a row shows the served
 * ad's title and one native request (type=64) goes out. The impression is reported and the icon
 * fetched once, and a click on the icon opens the store address and reports the click. With
 * setForceLogout(false), no ad request is made and the list stays empty. AdConfigTest shares the
 * static helpers: openMain builds the activity, history opens the second tab and returns its list,
 * and adTitle lays that list out and looks for a visible ad title.
 */
package com.renmera.android.apptracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.core.imosys.host.Host;
import com.core.imosys.ui.download.DownloadFragment;
import com.core.imosys.ui.main.MainActivity;
import com.picasa.vidfacevideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest extends AdServer {

    static RecyclerView history(MainActivity main) {
        // Selects the second tab, then looks for a DownloadFragment among the attached fragments;
        // if none is attached, an AssertionError ends the test.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no history list");
    }

    static TextView adTitle(RecyclerView list) {
        // RecyclerView creates and binds its rows only during layout, so each call measures and
        // lays out the list at 480×800 by hand before reading its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.ads_title);
            // isShown also checks every parent's visibility, so a bound but hidden ad row counts
            // as no ad and null is returned.
            if (title != null && title.isShown()) {
                return title;
            }
        }
        return null;
    }

    static MainActivity openMain() {
        Host.noStore();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void historyListShowsServersAdAndReportsImpressionAndClick() throws Exception {
        serve();
        data().isAdsEnabled();
        data().setForceLogout(true);
        MainActivity main = openMain();
        RecyclerView list = history(main);
        // Polls, laying the list out again each time, for up to about 5 s until an ad title shows.
        idleUntil(() -> adTitle(list) != null);

        TextView title = adTitle(list);
        assertNotNull("ad row", title);
        assertEquals("Chess Pro", title.getText().toString());
        // The message lists every recorded call, to show what went out if the count is off.
        assertEquals(calls.toString(), 1, count("GET https://sdk.tracker.example/api/v3/apps/ads?type=64&"));
        idleUntil(() -> count("/apps/ads/impressions") > 0 && count("GET http://media.example/icon.png") > 0);
        assertEquals(1, count("/apps/ads/impressions HTTP/1.1 {\"adIds\":[7]}"));
        assertEquals(1, count("GET http://media.example/icon.png"));

        // The icon is looked up beside the title in the same row.
        View icon = ((View) title.getParent()).findViewById(R.id.ads_icon);
        shadowOf(Looper.getMainLooper()).idle();
        icon.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://store.example/chess", open.getDataString());
        idleUntil(() -> count("/apps/ads/clicks") > 0);
        assertEquals(1, count("/apps/ads/clicks HTTP/1.1 {\"adIds\":[7]}"));
    }

    @Test
    public void adsOffRequestsNoAd() throws Exception {
        serve();
        data().isAdsEnabled();
        // With false here no request under /apps/ads is made at all and the list holds no item.
        data().setForceLogout(false);
        MainActivity main = openMain();
        RecyclerView list = history(main);
        // settle() waits a fixed time, since with ads off there is no event to wait for.
        settle();

        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(adTitle(list));
        assertEquals(calls.toString(), 0, count("/apps/ads"));
    }
}
