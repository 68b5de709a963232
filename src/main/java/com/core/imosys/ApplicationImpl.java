package com.core.imosys;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.core.imosys.di.AppComponent;
import com.core.imosys.di.AppComponentImpl;
import com.core.imosys.di2.AppModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.core.imosys.data.realm2.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.liulishuo.filedownloader.r;
import com.nostra13.universalimageloader.a.b.a.c;
import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;
import com.picasa.vidfacevideodownloader.R;

import java.io.File;
import java.io.IOException;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Application entry point that builds the app-wide component and sets up the image, download and
 * player helpers once per process.
 */
public class ApplicationImpl extends Application {


    /**
     * Set only at the end of onCreate, so it is null before onCreate has finished.
     */
    public static Context instance;

    CalligraphyConfig calligraphyConfig;

    private AppComponent appComponent;

    /**
     * Null until onCreate sets it; the HTTP factory reads it each time one is created.
     */
    protected String userAgent;

    private void initImageLoader() {
        File cacheDir = e.a(getApplicationContext());
        cacheDir.mkdirs();
        try {
            c_2 defaultOptions = new c_2.a()
                    .b(true)
                    .a(true)
                    .a(ImageScaleType.EXACTLY)
                    .a(new com.nostra13.universalimageloader.core.b.b(300))
                    .a();

            e_2 config = new e_2.a(getApplicationContext())
                    .a(3)
                    .b(3)
                    .a(new c(2 * 1024 * 1024))
                    .a(new com.nostra13.universalimageloader.a.a.a.a.b(cacheDir, new com.nostra13.universalimageloader.a.a.b.b(), 32 * 1024 * 1024))
                    .a(defaultOptions)
                    .a();
            d_2.a().a(config);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);

        }

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so the base context is attached before MultiDex.install uses it.
        MultiDex.install(base);
    }

    private void initFileDownloader() {
        r.a(this).a(new com.liulishuo.filedownloader.a.c.b(new com.liulishuo.filedownloader.a.c.a()
                .b(15 * 1000)
                .a(15 * 1000))).a();
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The same listener goes to this factory and to the HTTP factory inside it.
     */
    public DataSource.Factory createDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultDataSourceFactory(this, listener, createHttpDataSourceFactory(listener));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }
    /**
     * Always returns false, whatever the build.
     */
    public boolean isDebug(){
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The component must exist before inject, which sets calligraphyConfig.
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .build();
        appComponent.inject(this);
        initImageLoader();
        initFileDownloader();

        Fresco.initialize(this);
        // Called before this line, createHttpDataSourceFactory would pass a null user agent.
        userAgent = Util.getUserAgent(this,getString(R.string.app_name));
        instance = this;
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, not on real devices, so this close
        // may never run.
        Realm.getDefaultInstance().close();
        super.onTerminate();
        Log.e("App","Onterminate");
    }


}
