/*
 * serve() starts a local server through Host.network. Its dispatcher records each request and
 * re-reads the config and inventory fields on every request, so a test may change them between
 * steps. The helpers pump the main looper with real sleeps so that answers from the server thread
 * can arrive. count and logged turn the recorded calls and the SDK's log into numbers for
 * assertions.
 */
package com.renmera.android.apptracking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.core.imosys.ApplicationImpl;
import com.core.imosys.data.DataManager;
import com.core.imosys.host.Host;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The ad server played by a local server: records each call, answers the inventory and config set here. */
abstract class AdServer {

    /**
     * Decoded with android.util.Base64 and sent as the body of every request whose recorded call
     * mentions media.example.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";
    /**
     * The one ad of the default inventory. The tests expect its id 7 in the impression and click
     * bodies {"adIds":[7]}, and its clickUrl in the opened ACTION_VIEW intent. Its
     * countdownSeconds of 3 stays below the 5 s the interstitial test waits before the close
     * button shows.
     */
    static final String AD = "{\"id\":7,\"title\":\"Chess Pro\",\"description\":\"Play\",\"imageUrl\":\"http://media.example/ad.png\","
            + "\"iconUrl\":\"http://media.example/icon.png\",\"clickUrl\":\"http://store.example/chess\",\"target\":\"com.example.chess\","
            + "\"countdownSeconds\":3}";

    /**
     * Written on the server's dispatcher thread and read on the test thread by count(), so a
     * copy-on-write list lets both add and iterate without locking.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Null by default, so /apps/configs falls through to the generic {"error":0} answer until a
     * test sets a config.
     */
    volatile String config;
    volatile String inventory = "{\"error\":0,\"result\":[" + AD + "]}";
    MockWebServer server;

    @After
    public void tearDown() throws Exception {
        Host.offline(server);
    }

    void serve() throws Exception {
        server = Host.network(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String line = request.getTlsVersion() == null ? request.getRequestLine()
                        : request.getRequestLine().replaceFirst(" ", " https://" + request.getHeader("Host"));
                // The body follows the request line after a space, so tests can match text such as
                // "HTTP/1.1 {"adIds":[7]}" for a request with a JSON body.
                String call = line + " " + request.getBody().readUtf8();
                calls.add(call);
                // The rules are tried in this order against the whole recorded call, body
                // included, so a media.example address anywhere in it gets the PNG before the
                // config and ad rules are checked.
                if (call.contains("media.example")) {
                    return new MockResponse().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(Base64.decode(PNG, Base64.DEFAULT)));
                }
                if (call.contains("/apps/configs") && config != null) {
                    return new MockResponse().setBody(config);
                }
                if (call.contains("/apps/ads?")) {
                    return inventory == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(inventory);
                }
                return new MockResponse().setBody("{\"error\":0}");
            }
        });
    }

    static DataManager data() {
        return ((ApplicationImpl) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager();
    }

    /**
     * Pumps the main looper in 25 ms steps until done holds or 200 rounds (about 5 s) have passed.
     * It never fails on a timeout, so the caller's next assertion reports it.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle after the loop, so tasks posted by the answer that made done true run
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many times the SDK has logged this message. */
    static int logged(String message) {
        int n = 0;
        // Only messages logged under the tag AdTracker that equal message in full are counted.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdTracker")) {
            n += item.msg.equals(message) ? 1 : 0;
        }
        return n;
    }

    /** Lets the app's requests in flight arrive and their answers be delivered. */
    static void settle() throws InterruptedException {
        // A fixed 40 rounds of idle plus a 25 ms sleep, about 1 s, used where a test expects
        // nothing further and so has no condition to wait for.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Counts the recorded calls that contain part as a substring, so "/apps/ads?" also matches
     * every "/apps/ads?type=64&" call, and a call counts once however often part occurs in it.
     */
    int count(String part) {
        int n = 0;
        for (String call : calls) {
            if (call.contains(part)) {
                n++;
            }
        }
        return n;
    }
}
