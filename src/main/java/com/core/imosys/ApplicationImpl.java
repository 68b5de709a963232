/*
 * Sets up process-wide services when the Android application starts: multidex in
 * attachBaseContext, then, in onCreate, the Realm database, the dependency graph, fonts, two image
 * pipelines, the file downloader, ad tracking and an HTTP user-agent string. onCreate builds the
 * AppComponent and injects itself before it calls CalligraphyConfig.initDefault, because only that
 * injection fills the calligraphyConfig field. The ExoPlayer data source factories read userAgent.
 * Both userAgent and the static instance are assigned only at the end of onCreate, so they are
 * null before it finishes.
 */
package com.core.imosys;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.core.imosys.di.AppComponent;
import com.core.imosys.di.AppComponentImpl;
import com.core.imosys.di2.AppModule;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.picasa.vidfacevideodownloader.R;
import com.renmera.android.apptracking.AdTracker;

import java.io.File;
import java.io.IOException;

import io.realm.Realm;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ApplicationImpl extends Application {


    /**
     * Static handle to this application, assigned as the last step of onCreate and null before
     * then.
     */
    public static Context instance;

    /**
     * Package-private so that ApplicationMembersInjector can assign it during
     * appComponent.inject(this); it is null until that call.
     */
    CalligraphyConfig calligraphyConfig;

    private AppComponent appComponent;

    /**
     * Built from the app name in onCreate; a factory created before that gets a null user agent.
     */
    protected String userAgent;

    /**
     * Initializes the Universal Image Loader singleton, with a disk cache in the app cache
     * directory and default options that cache in memory and on disk, scale exactly and fade in
     * over 300 ms.
     */
    private void initImageLoader() {
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        // The result of mkdirs is ignored; the LruDiskCache below is opened on this directory
        // either way.
        cacheDir.mkdirs();
        try {
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();

            // Three loader threads, a 2 * 1024 * 1024 = 2,097,152 byte memory cache that evicts by
            // least frequent use, and a 32 MiB LRU disk cache whose file names are hash codes of
            // the image keys.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .threadPoolSize(3)
                    .threadPriority(3)
                    .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                    .diskCache(new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), 32 * 1024 * 1024))
                    .defaultDisplayImageOptions(defaultOptions)
                    .build();
            ImageLoader.getInstance().init(config);
        } catch (IOException e) {
            // Only the LruDiskCache constructor throws IOException here; if it does, init is
            // skipped, the image loader stays unconfigured and the error is only printed.
            e.printStackTrace();

        }

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate and before any class from a secondary dex
        // file is loaded.
        MultiDex.install(base);
    }

    private void initFileDownloader() {
        // Uses plain URL connections with 15 * 1000 = 15,000 ms connect and read timeouts; commit
        // applies the settings.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                .connectTimeout(15 * 1000)
                .readTimeout(15 * 1000))).commit();
    }


    public AppComponent getAppComponent() {
        return appComponent;
    }

    public DataSource.Factory createDataSourceFactory(TransferListener<? super DataSource> listener) {
        // DefaultDataSourceFactory handles local, asset and content URIs itself and hands http(s)
        // URIs to the HTTP factory below; both report to the same listener.
        return new DefaultDataSourceFactory(this, listener, createHttpDataSourceFactory(listener));
    }

    public HttpDataSource.Factory createHttpDataSourceFactory(TransferListener<? super DataSource> listener) {
        return new DefaultHttpDataSourceFactory(userAgent, listener);
    }
    public boolean isDebug(){
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialized before any Realm instance is opened, including by the data
        // layer of the component built next.
        Realm.init(this);
        // The AppModule wraps this application, so every provider in the graph that needs a
        // context receives it.
        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .build();
        appComponent.inject(this);
        CalligraphyConfig.initDefault(calligraphyConfig);
        initImageLoader();
        initFileDownloader();

        // Fresco runs alongside the Universal Image Loader configured above; each has its own
        // caches.
        Fresco.initialize(this);
        AdTracker.init(this);
        // Runs after init, which it depends on.
        AdTracker.fetchConfig();
        userAgent = Util.getUserAgent(this,getString(R.string.app_name));
        instance = this;
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        super.onTerminate();
        Log.e("App","Onterminate");
    }


}
