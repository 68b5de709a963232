/*
 * Opens screens the way outside intents reach them, such as a notification, a service start or
 * explicit extras, against the local server that Host.network installs. The dispatcher logs every
 * request path in requests and answers by path: configs get 404, ad events a bare success, the ad
 * list ADS, the post page HTML that embeds POST_JSON in window._sharedData, .mp4 files 2048 zero
 * bytes, and other media the PNG bytes. Store rows are seeded through RealmDataSource.
 * Asynchronous work is waited for with await, which alternates main looper time with real sleeps.
 */
package com.core.imosys.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.core.imosys.data.network.model.InstagramModel;
import com.core.imosys.data.network.model.InstagramResponse;
import com.core.imosys.data.network.model.WrapInstagramModel;
import com.core.imosys.data.realm.InstagramEntity;
import com.core.imosys.data.realm.UrlEntity;
import com.core.imosys.data.realm2.RealmDataSource;
import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.host.Host;
import com.core.imosys.service.ProcessRepostIntentService;
import com.core.imosys.ui.adapter.InstagramAdapter;
import com.core.imosys.ui.custom.NativeAdsView;
import com.core.imosys.ui.detail.DetailActivity;
import com.core.imosys.ui.facebook.FacebookActivity;
import com.core.imosys.ui.fragement_demo.DemoActivity;
import com.core.imosys.ui.fragement_demo.DemoFragment;
import com.core.imosys.ui.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.picasa.vidfacevideodownloader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class ScreensByIntentTest {

    /**
     * A full URL, because with the HTTP proxy set the request line carries the absolute URL, and
     * the dispatcher compares it to this string as is.
     */
    private static final String POST = "http://insta.example/p/abc/";
    /**
     * The post has a caption and two sidecar children, one image and one video with its own
     * video_url. The caption's semicolon sits next to the one that ends the script statement, and
     * it is checked to survive into the stored caption.
     */
    private static final String POST_JSON = "{\"entry_data\":{\"PostPage\":[{\"graphql\":{\"shortcode_media\":{"
            + "\"display_url\":\"http://media.example/ig1.jpg\",\"is_video\":false,"
            + "\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":\"Sunny day; warm\"}}]},"
            + "\"edge_sidecar_to_children\":{\"edges\":["
            + "{\"node\":{\"display_url\":\"http://media.example/ig1.jpg\",\"is_video\":false}},"
            + "{\"node\":{\"display_url\":\"http://media.example/ig2.jpg\",\"is_video\":true,"
            + "\"video_url\":\"http://media.example/ig2.mp4\"}}]}}}}]}}";
    /**
     * An ad list with error 0 and one ad titled Demo Ad, the text the native ad view is expected
     * to show.
     */
    private static final String ADS = "{\"error\":0,\"result\":[{\"id\":7,\"title\":\"Demo Ad\","
            + "\"description\":\"Try it\",\"imageUrl\":\"http://media.example/ad.png\","
            + "\"iconUrl\":\"http://media.example/icon.png\",\"clickUrl\":\"http://media.example/click\","
            + "\"target\":\"com.example.advertised\"}]}";
    /**
     * Bytes served as image/png for every media.example path that no earlier branch took.
     */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk"
            + "YPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * The server's threads add to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The billing bind fails, as on a device without the store, so screens start with no
        // billing connection.
        Host.noStore();
        server = Host.network(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The second token of the request line: the absolute URL when the request came
                // through the proxy.
                String path = request.getRequestLine().split(" ")[1];
                requests.add(path);
                if (path.contains("/apps/configs")) {
                    return new MockResponse().setResponseCode(404);
                } else if (path.contains("/apps/ads/")) {
                    return new MockResponse().setBody("{\"error\":0}");
                } else if (path.contains("/apps/ads")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(ADS);
                } else if (path.equals(POST)) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                            "<html><body><p>post</p><script type=\"text/javascript\">window._sharedData = "
                                    + POST_JSON + ";</script></body></html>");
                } else if (path.endsWith(".mp4")) {
                    return new MockResponse().setBody(new Buffer().write(new byte[2048]));
                } else if (path.startsWith("http://media.example/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Clears the proxy properties and stops both servers, so no later test routes through a
        // stopped server.
        Host.offline(server);
    }

    @Test
    public void facebookActivityOpensFromTheNotificationIntentWithTabsDrawerAndButtons() {
        // The download notification's PendingIntent stacks this plain intent over MainActivity's.
        Intent open = new Intent(app, FacebookActivity.class);
        // setup runs create, start and resume, so the views are attached and isShown can be
        // checked.
        FacebookActivity activity = Robolectric.buildActivity(FacebookActivity.class, open).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("FACEBOOK", tabs.getTabAt(0).getText().toString());
        assertEquals("DOWNLOAD", tabs.getTabAt(1).getText().toString());
        for (int id : new int[] {R.id.action_instagram, R.id.action_remove_ads, R.id.action_delete}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The delete layout stays hidden until delete mode is entered.
        assertFalse(activity.findViewById(R.id.layout_delete).isShown());

        NavigationView nav = activity.findViewById(R.id.nav_view);
        assertEquals(4, nav.getMenu().size());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer's state is read only after frames has drawn the slide to its end.
        nav.performClick();
        frames(drawer.getRootView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back closes the open drawer and leaves the activity running; only the second
        // back finishes it.
        activity.onBackPressed();
        frames(drawer.getRootView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void demoActivityShowsItsFragmentWithANativeAdFromTheAdServer() throws Exception {
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Idles the main looper so pending work, such as fragment transactions, has run before the
        // fragment is looked up by its class name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DemoFragment fragment = (DemoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DemoFragment.class.getName());
        assertEquals(activity.findViewById(R.id.container), fragment.getView().getParent());
        NativeAdsView adView = fragment.getView().findViewById(R.id.nativeAdsView);
        // The ad shows only after the ADS answer comes back, so await polls until the ad root is
        // shown with the ad's title.
        await(() -> adView.findViewById(R.id.ads_root).isShown() && hasText(adView, "Demo Ad"));
        // Showing the ad must also report an impression to the server's /apps/ads/impressions
        // path.
        await(() -> requests.stream().anyMatch(p -> p.endsWith("/apps/ads/impressions")));
    }

    @Test
    public void detailActivityListsTheStoredPostsImagesAndVideosAndThePlayersMenuWorksOnThePost() {
        RealmDataSource store = RealmDataSource.create(app);
        // Stored under its own original URL, p/two, so this test's rows don't depend on the POST
        // address the server answers.
        store.savePost(new Gson().fromJson(POST_JSON, InstagramResponse.class), "http://insta.example/p/two/");
        store.getRealm().executeTransaction(realm -> {
            InstagramEntity entity = realm.where(InstagramEntity.class)
                    .equalTo("originalUrl", "http://insta.example/p/two/").findFirst();
            // Media entries are appended by hand with local paths; media puts its video flag into
            // the entity's primary field, and the list shows the second entry as a video.
            entity.getUrls().add(media("/sdcard/FBDownloader/ig1.jpg", false));
            entity.getUrls().add(media("/sdcard/FBDownloader/ig2.mp4", true));
            entity.updateLikeCount(2);
        });

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("EXTRA_INSTAGRAM_URL", "http://insta.example/p/two/"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Two rows, one for each appended UrlEntity: position 0 holds an image view, position 1 a
        // video player on the local path, titled with the post's caption.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_view) instanceof ImageView);
        JZVideoPlayerStandard player = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.videoplayer);
        assertEquals("/sdcard/FBDownloader/ig2.mp4", player.getCurrentUrl());
        assertEquals("Sunny day; warm", player.titleTextView.getText().toString());

        // The player on the post's video: its more menu works on the stored post.
        PlayerActivity played = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
                .putExtra(PlayerActivity.ETRA_VIDEO_URL, "/sdcard/FBDownloader/ig2.mp4")
                .putExtra(PlayerActivity.EXTRA_INSTAGRAM_URL, "http://insta.example/p/two/")).setup().get();
        played.findViewById(R.id.action_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The caption holds no tag, so copying tags shows the no_tag_copy message.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pop_action_copytag));
        assertEquals(app.getString(R.string.no_tag_copy), ShadowToast.getTextOfLatestToast());
        // Delete finishes the player and removes only that video's entry, leaving 1 of the post's
        // 2 urls.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pop_action_delete));
        assertTrue(played.isFinishing());
        assertEquals(1, store.getInstagramModel("http://insta.example/p/two/").getmUrls().size());
    }

    @Test
    public void instagramListShowsItsRowsAndCopiesAPostsUrl() {
        // One content row for POST with its caption and total, built from JSON.
        ArrayList<WrapInstagramModel> rows = new Gson().fromJson("[{\"isContent\":true,\"instagramModel\":"
                + "{\"originalUrl\":\"" + POST + "\",\"caption\":\"Sunny day\",\"total\":1}}]",
                new TypeToken<ArrayList<WrapInstagramModel>>() {}.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new InstagramAdapter(activity, rows, null));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(list.getChildAt(0), "Sunny day"));
        list.getChildAt(0).findViewById(R.id.action_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.pop_action_copyurl));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy URL puts the post's originalUrl into the clipboard's first item.
        assertEquals(POST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void instagramBranchStoresThePostQueuesItsMediaAndNotifies() throws Exception {
        // The service queues media with FileDownloader, so its services must be bound before the
        // service starts.
        Host.bindFileDownloader();
        // Only the Instagram extra is set; startService fills in the target component.
        startService(new Intent().putExtra("EXTRA_INSTAGRAM_URL", POST));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until the completion notification is posted; its text and its tap target,
        // MainActivity, are checked next.
        await(() -> shadowOf(manager).getNotification(1234) != null);
        Notification done = shadowOf(manager).getNotification(1234);
        assertEquals(app.getString(R.string.download_complete), shadowOf(done).getContentText().toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
        InstagramModel stored = RealmDataSource.create(app).getInstagramModel(POST);
        assertEquals("Sunny day; warm", stored.getCaption());

        File dir = new File(Environment.getExternalStorageDirectory(), "FBDownloader");
        // Both sidecar files must land in FBDownloader on external storage, and the video's length
        // must equal the 2048-byte .mp4 body, so the whole file was written.
        await(() -> new File(dir, "ig1.jpg").exists() && new File(dir, "ig2.mp4").length() == 2048);

        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("EXTRA_INSTAGRAM_URL", POST)).setup().get();
        // DetailActivity then opens on the same POST url, read from the store the service filled.
        assertNotNull(((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter());
    }

    private void startService(Intent intent) {
        // setClass makes the intent explicit for the service.
        intent.setClass(app, ProcessRepostIntentService.class);
        // startCommand delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(ProcessRepostIntentService.class, intent).create().startCommand(0, 1);
    }

    private static UrlEntity media(String path, boolean video) {
        try {
            UrlEntity entity = new UrlEntity();
            // url and primary are set by reflection; if either field is renamed, the lookup fails
            // and is rethrown as an AssertionError.
            Field url = UrlEntity.class.getDeclaredField("url");
            Field primary = UrlEntity.class.getDeclaredField("primary");
            url.setAccessible(true);
            primary.setAccessible(true);
            url.set(entity, path);
            primary.set(entity, video);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the drawer's slide: it moves only when drawn. */
    private static void frames(View view) {
        // The canvas matches the view's size, so the drawer draws as it would on screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give 960 ms of animation time, each frame idled and then drawn.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    private static boolean hasText(View view, String text) {
        // A matching TextView counts only if it is shown, so hidden copies of the text don't pass
        // the check.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // Searches every child depth first and stops at the first shown match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each of 50 ms looper time plus a 50 ms real sleep, about 10 s of
        // wall time, so both background threads and posted main-thread work move forward.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // If time runs out, the condition is read once more and the test fails on it.
        assertTrue(done.getAsBoolean());
    }
}
