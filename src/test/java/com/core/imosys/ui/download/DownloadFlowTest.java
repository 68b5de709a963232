/*
 * Drives downloads end to end in one JVM. The Facebook fragment's JavaScript bridge is called as
 * the page's Download buttons would call it. The service start it asks for is taken from the
 * shadow application and run as ProcessRepostIntentService. FileDownloader then fetches from a
 * local server that sends SIZE bytes slowly and honours Range, and results are read back from the
 * DataManager and the list's rows. setUp must run in this order: clear stored downloads, grant
 * storage and free space, bind FileDownloader, install the server, open MainActivity on the list's
 * page, and read the page token from the script loaded into the web view.
 */
package com.core.imosys.ui.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.DataManager;
import com.core.imosys.data.network.model.FacebookModel;
import com.core.imosys.data.network.model.FbBroadcastData;
import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.host.Host;
import com.core.imosys.service.ProcessRepostIntentService;
import com.core.imosys.ui.detail2.DetailActivity2;
import com.core.imosys.ui.facebook.FaceBookFragment;
import com.core.imosys.ui.facebook.FacebookActivity;
import com.core.imosys.ui.main.MainActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.picasa.vidfacevideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The page's Download buttons, the download service and the HISTORY list, wired as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFlowTest {
    /**
     * Media addresses on the proxied host; BROKEN answers 500 while failing is true.
     */
    static final String VIDEO = "http://media.example/video.mp4";
    static final String IMAGE = "http://media.example/photo.jpg";
    static final String BROKEN = "http://media.example/broken.mp4";
    /**
     * 64 KiB per file; every full or partial answer is cut from this length.
     */
    static final int SIZE = 64 * 1024;

    Application app;
    DataManager data;
    MockWebServer server;
    /**
     * volatile because the dispatcher reads it on the server's thread after the test thread clears
     * it.
     */
    volatile boolean failing = true;
    ActivityController<MainActivity> screen;
    MainActivity main;
    WebView web;
    /**
     * The object the web view registers as DownloaderInterface, called directly in place of page
     * script.
     */
    FaceBookFragment bridge;
    /**
     * The token the page's buttons pass back; calls that carry another value are ignored.
     */
    String token;
    RecyclerView list;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        data = ((ApplicationImpl) app).getAppComponent().getDataManager();
        ArrayList<String> urls = new ArrayList<>();
        for (FacebookModel m : data.getFacebookModels()) {
            urls.add(m.getUrl());
        }
        // Deletes whatever the store already holds, so rows and counts start at zero.
        data.deleteFacebookModels(urls);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reports 1 << 20 blocks total, free and available on external storage, so any free-space
        // check finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        Host.noStore();
        Host.bindFileDownloader();
        // One JVM holds both of FileDownloader's processes: the app's side takes the messages back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        server = Host.network(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestLine().split(" ")[1];
                if (path.endsWith("broken.mp4") && failing) {
                    return new MockResponse().setResponseCode(500);
                }
                if (!path.endsWith(".mp4") && !path.endsWith(".jpg")) {
                    return new MockResponse().setResponseCode(404);
                }
                String range = request.getHeader("Range");
                if (range == null) {
                    return throttled(new MockResponse(), 0, SIZE);
                }
                // A Range header reads bytes=from-to; split with -1 keeps an empty end, so
                // bytes=1000- gives to = SIZE - 1 = 65535, and a larger end is capped there too.
                String[] ends = range.substring("bytes=".length()).split("-", -1);
                int from = Integer.parseInt(ends[0]);
                int to = ends[1].isEmpty() ? SIZE - 1 : Math.min(SIZE - 1, Integer.parseInt(ends[1]));
                // A 206 answer whose body is to + 1 - from bytes long, so a resumed request gets
                // exactly the bytes it lacks.
                return throttled(new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + SIZE), from, to + 1);
            }
        });
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment) {
                list = ((DownloadFragment) f).recyclerview;
            }
        }
        web = main.findViewById(R.id.webview);
        bridge = (FaceBookFragment) shadowOf(web).getJavascriptInterface("DownloaderInterface");
        // The bridge judges calls by the page that is loaded, as the other-site case below shows,
        // so a Facebook page is opened first.
        open("https://m.facebook.com/home.php");
        // The page's own Download buttons carry a token that the script hands them.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.facebook.com/home.php");
        // The script loaded when the page finishes holds buttons that call processDownloadVideo
        // with the link and a quoted token; the group captures that token.
        Matcher button = Pattern.compile("processDownloadVideo\\(\"'\\+link\\+'\", \"([^\"]+)\"\\)")
                .matcher(shadowOf(web).getLastLoadedUrl());
        assertTrue(button.find());
        token = button.group(1);
    }

    @After
    public void tearDown() throws Exception {
        idle();
        // Local broadcasts outlive a test, so its list stops taking them as a closed screen does.
        screen.pause().stop().destroy();
        // Unbinding lets the next test's bindFileDownloader start from a fresh connection.
        FileDownloader.getImpl().unBindService();
        Host.offline(server);
    }

    @Test
    public void videoAndImageFromThePageAreDownloadedStoredAndListedNewestFirst() throws Exception {
        bridge.processDownloadVideo(VIDEO, token);
        runService();
        // Progress above 0 while the row is still there shows the throttled body is still
        // streaming: 4 KiB every 40 ms, about 640 ms for 64 KiB.
        waitFor(() -> rows().size() == 1 && progress(rows().get(0)) > 0);
        assertEquals(View.VISIBLE, rows().get(0).findViewById(R.id.layout_progress).getVisibility());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification note = shadowOf(nm).getAllNotifications().get(0);
        // The notification opens a stack with MainActivity underneath and FacebookActivity on top.
        Intent[] opens = shadowOf(note.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        assertEquals(FacebookActivity.class.getName(), opens[1].getComponent().getClassName());
        waitFor(() -> done(VIDEO));
        assertEquals(getString(R.string.download_complete), ShadowToast.getTextOfLatestToast());

        bridge.processDownloadImage(IMAGE, token);
        runService();
        waitFor(() -> done(IMAGE));
        idle();

        for (String url : new String[] {VIDEO, IMAGE}) {
            // Each file sits in FBDownloader directly under external storage and holds SIZE bytes.
            File file = new File(stored(url).getPath());
            assertEquals("FBDownloader", file.getParentFile().getName());
            assertEquals(Environment.getExternalStorageDirectory(), file.getParentFile().getParentFile());
            assertEquals(SIZE, file.length());
        }
        // The image, saved later, is listed first.
        assertEquals(IMAGE, data.getFacebookModels().get(0).getUrl());
        assertEquals(VIDEO, data.getFacebookModels().get(1).getUrl());
        List<View> rows = rows();
        assertEquals(2, rows.size());
        for (View row : rows) {
            assertEquals(View.GONE, row.findViewById(R.id.layout_progress).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.thumbnail).getVisibility());
        }
        // Only the video row shows the playable marker.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.view_playable).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.view_playable).getVisibility());
    }

    @Test
    public void twoDownloadsHandedToOneRunningServiceBothFinish() throws Exception {
        // Two quick taps: the second intent reaches the same service while the first file still loads.
        bridge.processDownloadVideo(VIDEO, token);
        bridge.processDownloadImage(IMAGE, token);
        // Both intents are taken in order from the started services and given to one service
        // instance, with start ids 1 and 2.
        ProcessRepostIntentService service = Robolectric.buildService(ProcessRepostIntentService.class, nextRepost())
                .create().startCommand(0, 1).get();
        service.onStartCommand(nextRepost(), 0, 2);
        waitFor(() -> done(VIDEO) && done(IMAGE));
    }

    @Test
    public void bridgeAndListTakeOnlyTheAppsOwnCallsPreviewSavesAndServiceRefusesRepeatsAndOffline() throws Exception {
        // A frame of another site within a home page gets the bridge but not the page's token.
        bridge.processDownloadVideo(VIDEO, "frame");
        // A wrong token, a preview for a page that isn't loaded, and a progress broadcast sent
        // app-wide with the service's action must all leave the list empty.
        bridge.previewVideo("https://evil.example/page", VIDEO, null);
        app.sendBroadcast(new Intent("ProcessRepostIntentService.RECEIVER").putExtra("BROAD_CAST_DATA",
                new FbBroadcastData(new FacebookModel(VIDEO, "", false, "", 0, false, true), 50, 4)));
        idle();
        assertEquals(0, rows().size());
        // Once another site is loaded, even the right token is refused: no service start and no
        // activity.
        open("https://evil.example/page");
        bridge.processDownloadVideo(VIDEO, token);
        bridge.previewVideo("https://evil.example/page", VIDEO, token);
        assertNull(nextRepost());
        assertNull(shadowOf(main).getNextStartedActivity());

        open("https://www.facebook.com/story.php?id=1");
        // On a Facebook page the preview opens PlayerActivity with downloading allowed.
        bridge.previewVideo("https://www.facebook.com/story.php?id=1", VIDEO, token);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(VIDEO, play.getStringExtra(PlayerActivity.ETRA_VIDEO_URL));
        assertTrue(play.getBooleanExtra(PlayerActivity.EXTRA_ALLOW_DOWNLOAD, false));
        PlayerActivity preview = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.action_share).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.action_back).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.action_save).getVisibility());
        // Save in the preview queues the same download that the bridge would.
        preview.findViewById(R.id.action_save).performClick();
        runService();
        waitFor(() -> done(VIDEO));
        preview.findViewById(R.id.action_back).performClick();
        assertTrue(preview.isFinishing());
        // Asking again for a url already downloaded ends with already_downloaded, and no second
        // model or row.
        bridge.processDownloadVideo(VIDEO, token);
        runService();
        assertEquals(getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.getFacebookModels().size());
        assertEquals(1, rows().size());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the service answers no_internet and stores nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        bridge.processDownloadImage(IMAGE, token);
        runService();
        assertEquals(getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(stored(IMAGE));
    }

    @Test
    public void failedDownloadShowsRetryAndTheRetryDownloadsIt() throws Exception {
        bridge.processDownloadVideo(BROKEN, token);
        runService();
        // The 500 answer leaves the row showing its retry button and the stored model flagged as
        // an error.
        waitFor(() -> rows().size() == 1
                && rows().get(0).findViewById(R.id.cmd_reload).getVisibility() == View.VISIBLE);
        assertTrue(stored(BROKEN).isError());
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.layout_progress).getVisibility());

        failing = false;
        // With the server now answering, tapping the failed row restarts the same url, which ends
        // with one model, no error and the full size.
        rows().get(0).findViewById(R.id.item_root).performClick();
        runService();
        waitFor(() -> done(BROKEN));
        idle();
        assertEquals(1, data.getFacebookModels().size());
        assertFalse(stored(BROKEN).isError());
        assertEquals(SIZE, new File(stored(BROKEN).getPath()).length());
        assertEquals(1, rows().size());
        assertEquals(View.GONE, rows().get(0).findViewById(R.id.cmd_reload).getVisibility());
        assertEquals(View.VISIBLE, rows().get(0).findViewById(R.id.view_playable).getVisibility());
    }

    @Test
    public void selectAllUncheckOneConfirmDeleteThenDeleteOneRow() throws Exception {
        String[] urls = {"http://media.example/a.jpg", "http://media.example/b.jpg", "http://media.example/c.jpg"};
        for (String url : urls) {
            bridge.processDownloadImage(url, token);
            runService();
            waitFor(() -> done(url));
        }
        idle();
        assertEquals(3, rows().size());
        View bar = main.findViewById(R.id.action_bar);
        CheckBox all = bar.findViewById(R.id.action_selectall);
        // The toolbar's delete enters selection with every row checked; the select-all box then
        // turns them all off and on again.
        bar.findViewById(R.id.layout_control).findViewById(R.id.action_delete).performClick();
        idle();
        assertTrue(all.isChecked());
        assertEquals(Arrays.asList(true, true, true), checks());
        all.performClick();
        idle();
        assertEquals(Arrays.asList(false, false, false), checks());
        all.performClick();
        idle();
        assertEquals(Arrays.asList(true, true, true), checks());
        // Unchecking the middle row keeps b, so the real delete removes a and c.
        rows().get(1).findViewById(R.id.checkbox).performClick();
        idle();
        bar.findViewById(R.id.action_real_delete).performClick();
        idle();
        assertEquals(1, rows().size());
        assertEquals(1, data.getFacebookModels().size());
        assertEquals(urls[1], data.getFacebookModels().get(0).getUrl());
        // Out of selection mode each row shows its own delete button, which removes that row at
        // once.
        assertEquals(View.VISIBLE, rows().get(0).findViewById(R.id.action_delete).getVisibility());

        rows().get(0).findViewById(R.id.action_delete).performClick();
        idle();
        assertEquals(0, rows().size());
        assertTrue(data.getFacebookModels().isEmpty());
    }

    @Test
    public void imageRowOpensDetailOnTheStoredImage() throws Exception {
        bridge.processDownloadImage(IMAGE, token);
        runService();
        waitFor(() -> done(IMAGE));
        idle();
        rows().get(0).findViewById(R.id.item_root).performClick();
        // Other starts may be queued ahead of it; nextActivity drains them until it reaches
        // DetailActivity2.
        Intent open = nextActivity(DetailActivity2.class);
        assertEquals(IMAGE, open.getStringExtra("EXTRA_INSTAGRAM_URL"));
        DetailActivity2 detail = Robolectric.buildActivity(DetailActivity2.class, open).setup().get();
        ViewPager pages = detail.findViewById(R.id.viewpaper);
        assertEquals(1, pages.getAdapter().getCount());
        // Save is hidden for an image already stored, and tapping the page shows a dialog.
        assertEquals(View.GONE, detail.findViewById(R.id.action_save).getVisibility());
        pages.getChildAt(0).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(R.id.action_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void videoRowOpensPlayerOnTheFileAndItsShareSendsTheFile() throws Exception {
        bridge.processDownloadVideo(VIDEO, token);
        runService();
        waitFor(() -> done(VIDEO));
        idle();
        File file = new File(stored(VIDEO).getPath());
        // As the platform does for an app that targets N or later: a file:// URI leaving the app throws.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        // Repost from the row must send the file through a content URI, or the StrictMode setting
        // above throws.
        rows().get(0).findViewById(R.id.action_repost).performClick();
        assertSends(shadowOf(main).getNextStartedActivity(), file);

        rows().get(0).findViewById(R.id.item_root).performClick();
        Intent open = nextActivity(PlayerActivity.class);
        assertEquals(file.getPath(), open.getStringExtra(PlayerActivity.ETRA_VIDEO_URL));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        // The player on the stored file starts playing at once and hides save and repost.
        assertTrue(((PlayerView) player.findViewById(R.id.player_view)).getPlayer().getPlayWhenReady());
        assertEquals(View.GONE, player.findViewById(R.id.action_save).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.action_repost).getVisibility());

        player.findViewById(R.id.action_share).performClick();
        idle();
        assertSends(shadowOf(player).getNextStartedActivity(), file);
        player.findViewById(R.id.action_back).performClick();
        assertTrue(player.isFinishing());
    }

    void assertSends(Intent chooser, File file) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor shared = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(file.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(SIZE, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    Intent nextActivity(Class<?> type) {
        // Drains the started activities, skipping the other types, and fails if none matches.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type + " not started");
    }

    List<Boolean> checks() {
        List<Boolean> checks = new ArrayList<>();
        for (View row : rows()) {
            CheckBox box = row.findViewById(R.id.checkbox);
            assertEquals(View.VISIBLE, box.getVisibility());
            checks.add(box.isChecked());
        }
        return checks;
    }

    static MockResponse throttled(MockResponse response, int from, int to) {
        // A body of to - from zero bytes; throttleBody sends 4 KiB every 40 ms, so a full file
        // takes 16 steps, about 640 ms.
        byte[] body = new byte[to - from];
        return response.setBody(new Buffer().write(body)).throttleBody(4 * 1024, 40, TimeUnit.MILLISECONDS);
    }

    void open(String url) {
        web.loadUrl(url);
        // Robolectric's loadUrl does not call the client, so onPageStarted is called by hand to
        // set the page.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    Intent nextRepost() {
        // Returns the next start of ProcessRepostIntentService, discarding other service starts,
        // or null when there is none.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (ProcessRepostIntentService.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    void runService() throws InterruptedException {
        Intent intent = nextRepost();
        ProcessRepostIntentService service = Robolectric.buildService(ProcessRepostIntentService.class, intent)
                .create().startCommand(0, 1).get();
        // A request counts as handled only once the service has stopped itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    FacebookModel stored(String url) {
        for (FacebookModel m : data.getFacebookModels()) {
            if (m.getUrl().equals(url)) {
                return m;
            }
        }
        return null;
    }

    boolean done(String url) {
        // True only once a stored model exists for url and is marked downloaded.
        return stored(url) != null && stored(url).isDownloaded();
    }

    String getString(int id) {
        return app.getString(id);
    }

    List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Only children that hold item_root count as rows; other children of the list are
            // skipped.
            if (child.findViewById(R.id.item_root) != null) {
                rows.add(child);
            }
        }
        return rows;
    }

    static int progress(View row) {
        String text = ((TextView) row.findViewById(R.id.progress_text)).getText().toString();
        // Text such as 37% gives 37, and empty text counts as 0.
        return text.isEmpty() ? 0 : Integer.parseInt(text.replace("%", ""));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, each of a 10 ms sleep plus 10 ms of looper time, about 10 s before
        // the final assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }
}
