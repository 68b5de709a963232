/*
 * Robolectric tests that drive MainActivity through its toolbar, drawer, WebView client and back
 * button, and check the results through the shared DataManager, Robolectric shadows and view
 * visibility. setUp clears every saved download and resets the settings, so each test starts from
 * the same state. Tests build the activity with start() and push events through press, tab,
 * navigate and settle. Each of these idles the main looper, so posted work lands before the
 * asserts. rateMe and click expect the DialogRateMe to be the latest dialog, so each click must
 * follow the event that shows it.
 */
package com.core.imosys.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.Tag;
import com.core.imosys.data.realm2.RealmDataSource;
import com.core.imosys.host.Host;
import com.core.imosys.ui.custom.DialogRateMe;
import com.core.imosys.ui.guide.GuidActivity;
import com.picasa.vidfacevideodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Base page used both as the cookie's domain and as the URL expected after a confirmed logout.
     */
    private static final String HOME = "https://m.facebook.com";

    @Before
    public void setUp() {
        Host.noStore();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // URLs are gathered into a list first and then deleted in one call, which leaves no saved
        // download before the test runs.
        ArrayList<String> urls = new ArrayList<>();
        for (FacebookModel m : dm().getFacebookModels()) {
            urls.add(m.getUrl());
        }
        dm().deleteFacebookModels(urls);
        // The settings records exist once read; then ads on, logged out.
        dm().isAdsEnabled();
        dm().setForceLogout(true);
        dm().getDontShowAgain();
        dm().setDontShowAgain(false);
        // Flushes work posted by the settings writes before the test builds any activity.
        idle();
    }

    @Test
    public void toolbarButtonsFollowTabAndState() {
        // Saves one downloaded item, so the downloads tab at position 1 has something the delete
        // action can act on.
        RealmDataSource.create(RuntimeEnvironment.getApplication())
                .saveTag(new Tag("http://media.example/v.mp4", "/sdcard/FBDownloader/v.mp4", true), "");
        MainActivity main = start();
        View delete = main.findViewById(R.id.action_delete);
        View removeAds = main.findViewById(R.id.action_remove_ads);
        View logout = main.findViewById(R.id.action_instagram);
        // With ads on and a forced logout, only remove-ads shows on the home tab.
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertEquals(View.GONE, logout.getVisibility());

        tab(main, 1);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tab(main, 0);
        assertEquals(View.GONE, delete.getVisibility());

        // Flags changed while the activity is running show in the toolbar after an idle, so the
        // screen follows the stored settings rather than reading them once.
        dm().setDontShowAgain(true);
        dm().setForceLogout(false);
        idle();
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals(View.GONE, removeAds.getVisibility());

        tab(main, 1);
        // Removing the only item hides delete even on the downloads tab; remove-ads stays hidden
        // in this state.
        dm().deleteFacebookModel("http://media.example/v.mp4");
        idle();
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, removeAds.getVisibility());
    }

    @Test
    public void drawerTogglesAndItsItemsDoTheirJobs() {
        MainActivity main = start();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View menu = main.findViewById(R.id.drawer_menu_iv);
        // Each press of the menu icon toggles the start drawer; settle is needed before
        // isDrawerOpen reports the new state.
        press(menu);
        settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        press(menu);
        settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // Each store item starts a market intent and closes the drawer it came from.
        assertEquals("market://details?id=com.facebook.katana", navigate(main, R.id.nav_facebook).getDataString());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("market://details?id=com.instagram.android", navigate(main, R.id.nav_instagram).getDataString());

        // Rate-me starts no activity and shows the dialog instead, so navigate returns null here.
        assertNull(navigate(main, R.id.nav_rateme));
        click(rateMe(), R.id.cmd_rate_now);
        assertEquals("market://details?id=com.picasa.vidfacevideodownloader",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Ask-later leaves the don't-again flag false, while don't-again sets it; neither finishes
        // the activity or starts another.
        navigate(main, R.id.nav_rateme);
        click(rateMe(), R.id.ask_later);
        assertFalse(dm().isDontAgain());
        navigate(main, R.id.nav_rateme);
        click(rateMe(), R.id.dont_again);
        assertTrue(dm().isDontAgain());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent guide = navigate(main, R.id.nav_tutorial);
        assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
        // The tutorial is built from the intent it was started with; it must have three pages,
        // three indicator children and finish on skip.
        GuidActivity tutorial = Robolectric.buildActivity(GuidActivity.class, guide).setup().get();
        assertEquals(3, ((ViewPager) tutorial.findViewById(R.id.viwpaper)).getAdapter().getCount());
        assertEquals(3, ((ViewGroup) tutorial.findViewById(R.id.indicator)).getChildCount());
        press(tutorial.findViewById(R.id.cmd_skip));
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void confirmedLogoutLogsTheFacebookPageOut() {
        // Setting the flag before start makes logout visible from the first layout.
        dm().setDontShowAgain(true);
        MainActivity main = start();
        View logout = main.findViewById(R.id.action_instagram);
        assertEquals(View.VISIBLE, logout.getVisibility());
        WebView web = main.findViewById(R.id.webview);
        // A cookie and a loaded profile page give the logout something visible to undo.
        CookieManager.getInstance().setCookie(HOME, "c_user=1");
        web.loadUrl(HOME + "/profile.php");

        // Declining the confirm dialog changes nothing: the flag stays set and the last loaded URL
        // is still the profile page.
        press(logout);
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        idle();
        assertTrue(dm().getDontShowAgain());
        assertEquals(HOME + "/profile.php", shadowOf(web).getLastLoadedUrl());

        press(logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming clears the flag, hides logout, removes all cookies, reloads HOME and clears
        // the forced logout.
        press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertFalse(dm().getDontShowAgain());
        assertEquals(View.GONE, logout.getVisibility());
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertFalse(dm().isForceLogout());
    }

    @Test
    public void aFailedPageShowsTheReloadPanelButAFailedImageOnItDoesNot() {
        MainActivity main = start();
        WebView web = main.findViewById(R.id.webview);
        View reload = main.findViewById(R.id.reload);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Starting the story page makes it the current page, which later errors are compared
        // against.
        client.onPageStarted(web, HOME + "/story.php", null);
        // The proxy answers getUrl with an image URL and answers false to any other call, so
        // isForMainFrame reads false and the error counts as a sub-resource failure.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (request, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(HOME + "/ad.png") : false);
        client.onReceivedError(web, image, null);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());

        // An old-style error whose failing URL matches the started page hides the WebView and
        // shows the reload panel.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", HOME + "/story.php");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, reload.getVisibility());
    }

    @Test
    public void backShowsRateMeThenAsksForASecondPressToExit() {
        MainActivity main = start();
        // The first back press shows rate-me; rate-now opens the app's market page and finishes
        // the activity.
        main.onBackPressed();
        click(rateMe(), R.id.cmd_rate_now);
        assertEquals("market://details?id=com.picasa.vidfacevideodownloader",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // A new activity is built for each round because the last one is finishing.
        main = start();
        main.onBackPressed();
        click(rateMe(), R.id.ask_later);
        assertTrue(main.isFinishing());
        assertFalse(dm().isDontAgain());
        assertNull(shadowOf(main).getNextStartedActivity());

        main = start();
        main.onBackPressed();
        click(rateMe(), R.id.dont_again);
        assertTrue(main.isFinishing());
        assertTrue(dm().isDontAgain());

        // With don't-again now set, back shows no new dialog and asks for a second press instead.
        main = start();
        Dialog last = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the exit window lapse, so the next press shows a second toast
        // rather than exiting; a press right after that finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    static DataManager dm() {
        // Reached through the application component, so tests read and write the same settings the
        // activity uses.
        return ((ApplicationImpl) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    static MainActivity start() {
        // Runs the full create-to-resume lifecycle, then idles so startup work posted to the
        // looper has run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** A tap; idling lets Butterknife's click debounce re-arm, as the next frame would. */
    static void press(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private static void settle(MainActivity main) {
        // Twenty 50 ms steps advance one simulated second, and computeScroll moves the drawer on
        // each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.findViewById(R.id.drawer_layout).computeScroll();
        }
    }

    private static void tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    private static Intent navigate(MainActivity main, int item) {
        // Opens the drawer, fires the item as a tap would, and returns the next started intent, or
        // null if the item started none.
        press(main.findViewById(R.id.drawer_menu_iv));
        settle(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(main);
        return shadowOf(main).getNextStartedActivity();
    }

    private static DialogRateMe rateMe() {
        // Idles first so a dialog shown through a posted task is the latest one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogRateMe);
        assertTrue(dialog.isShowing());
        return (DialogRateMe) dialog;
    }

    private static void click(Dialog dialog, int button) {
        press(dialog.findViewById(button));
        // Every button handled here must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}
