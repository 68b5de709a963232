package com.core.imosys.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The host's part that a device gives the app and Robolectric does not: the services it binds, and
 * the network. Tests call these before they start the screens that need them.
 */
public final class Host {

    private Host() {
    }

    /** A device without the Play Store: binding its billing service fails. */
    public static void noStore() {
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }

    /** Binds FileDownloader's services as the device would: the real service, created here. */
    public static void bindFileDownloader() {
        bindService(FileDownloadService.SharedMainProcessService.class);
        bindService(FileDownloadService.SeparateProcessService.class);
    }

    private static void bindService(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
    }

    /**
     * Starts a local server and points the JVM's HTTP proxy at it, so that every plain-HTTP address
     * the app names (the ad server, pages, media) is answered by the dispatcher.
     */
    public static MockWebServer network(Dispatcher dispatcher) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Stops the local server and takes the proxy away again. */
    public static void offline(MockWebServer server) throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.shutdown();
        }
    }
}
