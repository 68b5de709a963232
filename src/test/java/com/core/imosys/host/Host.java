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

import javax.net.ssl.HttpsURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The host's part that a device gives the app and Robolectric does not: the services it binds, and
 * the network. Tests call these before they start the screens that need them.
 */
public final class Host {

    /** The ad server's host, the one HTTPS address that the local server holds a certificate for. */
    private static final String SECURE_HOST = "sdk.tracker.example";

    private static MockWebServer secure;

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
     * the app names (pages, media) is answered by the dispatcher; a second one, the HTTPS proxy,
     * tunnels to the ad server's host with a certificate that the JVM is told to trust.
     */
    public static MockWebServer network(Dispatcher dispatcher) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));

        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(SECURE_HOST).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        secure = new MockWebServer();
        secure.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        secure.setDispatcher(tunnel(dispatcher));
        secure.start();
        System.setProperty("https.proxyHost", secure.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(secure.getPort()));
        return server;
    }

    /** Answers each CONNECT by opening the tunnel, and hands what comes through it to the dispatcher. */
    private static Dispatcher tunnel(final Dispatcher dispatcher) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? new MockResponse() : dispatcher.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        };
    }

    /** Stops the local server and takes the proxy away again. */
    public static void offline(MockWebServer server) throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        if (server != null) {
            server.shutdown();
        }
        if (secure != null) {
            secure.shutdown();
            secure = null;
        }
    }
}
