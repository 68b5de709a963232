/*
 * Supplies application-wide objects: the Application, which is also returned as the Context, two
 * fixed strings, a font configuration and the networking stack. The networking methods form a
 * chain: provideGson, provideOkHttpClient and provideBaseUrl feed provideRetrofit, and that
 * Retrofit builds the NetworkMarker implementation in provideApiService. The last three methods
 * bind data and preference interfaces to their implementations by returning the argument
 * unchanged. No method caches its result, so each call builds new objects unless the caller keeps
 * them.
 */
package com.core.imosys.di2;

import android.app.Application;
import android.content.Context;

import com.core.imosys.data.AppDataManager;
import com.core.imosys.data.DataManager;
import com.core.imosys.data.realm2.DataSource;
import com.core.imosys.data.realm2.RealmDataSource;
import com.core.imosys.data.network.NetworkMarker;
import com.core.imosys.data.prefs.PrefStore;
import com.core.imosys.data.prefs.SharedPrefStore;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.picasa.vidfacevideodownloader.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Dependency injection module for application.
 */
public class AppModule {

    private final Application application;

    public AppModule(Application app) {
        application = app;
    }

    Application provideApplication() {
        return application;
    }

    /**
     * Returns the same object as provideApplication, so this Context lives as long as the
     * application rather than any one activity.
     */
    Context provideContext() {
        return application;
    }

    String provideBaseUrl() {
        return "https://backend.example/";
    }

    String provideAppName() {
        return "ssv_android_app";
    }

    /**
     * The default font path is resolved inside the app's assets, and setFontAttrId lets a layout
     * override that font per view through the fontPath attribute.
     */
    CalligraphyConfig provideCalligraphyConfig() {
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/source-sans-pro/SourceSansPro-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

    /**
     * At BODY level the interceptor logs the full headers and bodies of every request and response
     * that goes through this client.
     */
    OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
    }

    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With LOWER_CASE_WITH_UNDERSCORES, a Java field named videoUrl maps to the JSON key
        // video_url, both when parsing and when writing.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash. The Gson converter parses bodies
     * with the naming policy above, and the RxJava2 adapter lets interface methods return RxJava
     * types such as Observable or Single.
     */
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * Retrofit.create returns a dynamic proxy that turns each annotated method of the interface
     * into an HTTP call resolved against the base URL.
     */
    NetworkMarker provideApiService(Retrofit retrofit) {
        return retrofit.create(NetworkMarker.class);
    }

    DataManager provideDataRepository(AppDataManager appDataManager) {
        return appDataManager;
    }

    DataSource provideRepository(RealmDataSource realmDataSource) {
        return realmDataSource;
    }

    PrefStore providePrefStore(SharedPrefStore sharedPrefStore) {
        return sharedPrefStore;
    }
}
