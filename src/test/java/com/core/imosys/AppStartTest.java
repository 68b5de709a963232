/*
 * Checks the cold start from the splash screen to the main screen. The application Robolectric
 * builds must be ApplicationImpl with its component already made. The splash screen must start
 * MainActivity and finish itself only once about two seconds have passed. The main screen built
 * from that intent must show exactly two tabs. Time passes only by idling the main looper, so no
 * real time is spent.
 */
package com.core.imosys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.core.imosys.ui.main.MainActivity;
import com.core.imosys.ui.splash.SplashActivity;
import com.picasa.vidfacevideodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenWithItsTwoTabsAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationImpl);
        assertTrue(((ApplicationImpl) RuntimeEnvironment.getApplication()).getAppComponent() != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // 1900 ms is just short of the two seconds the test name gives, so nothing may have
        // started yet; peek checks without taking the intent off the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Another 200 ms brings the total to 2100 ms, past the delay, so the start must now be
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash screen started, so any extras it
        // carries reach the main screen as they would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("FACEBOOK", tabs.getTabAt(0).getText().toString());
        assertEquals("HISTORY", tabs.getTabAt(1).getText().toString());
    }
}
