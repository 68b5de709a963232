/*
 * Keeps one app-wide ad config and logs analytics events. init must run first, because it stores
 * the application context that getConfig, fetchConfig and applyConfig use. getConfig lazily loads
 * the config from preferences under "app_config", and falls back to a raw resource when nothing is
 * stored. fetchConfig hands a good server result to applyConfig, which stores the new JSON under
 * the same key and notifies the registered ConfigListeners.
 */
package com.renmera.android.apptracking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renmera.android.apptracking.util.ConfigDefaults;
import com.renmera.android.apptracking.util.JsonMapper;
import com.renmera.android.apptracking.util.PreferenceStore;
import com.renmera.android.apptracking.util.RawResourceReader;
import com.renmera.android.apptracking.models.AdConfig;
import com.renmera.android.apptracking.network.ApiClient;
import com.renmera.android.apptracking.responses.ConfigResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class AdTracker {

    /**
     * Shared by getConfig and applyConfig; stays null until the config is first loaded or fetched.
     */
    private static AdConfig config;
    
    /**
     * Loads only once and then returns the same object until applyConfig replaces it.
     */
    public static AdConfig getConfig() {
        if (config == null) {
            PreferenceStore sp = PreferenceStore.getInstance(appContext);
            String configJson = sp.getString("app_config", null);
            // 本地无缓存配置时，读取raw资源中的默认配置
            if (TextUtils.isEmpty(configJson)) {
                ConfigDefaults.init(appContext);
                // Looks up the raw resource named "app_config" at runtime by its name.
                int rid = appContext.getResources().getIdentifier("app_config", "raw", appContext.getPackageName());
                configJson = RawResourceReader.read(appContext, rid);
            }
            // Parses whichever JSON was found, so a stored config always wins over the bundled
            // default.
            config = JsonMapper.getInstance().fromJson(configJson, AdConfig.class);
        }
        return config;
    }

    private static boolean initialized;
    private static Context appContext;
    /**
     * Only the first call has any effect. The application context is kept so that this static
     * field never holds a short-lived Activity.
     */
    public static void init(Context context) {
        synchronized (AdTracker.class) {
            if (!initialized) {
                appContext = context.getApplicationContext();
                listeners = new ArrayList<>();

                initialized = true;
            }
        }
    }

    public static void logEvent(Context context, String event, Bundle params) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent(event, params);
    }

    /**
     * 广告点击量，参数format为广告的类型，adNetwork为广告网络
     */
    public static void logAdClick(Context context, String format, String adNetwork) {
        // Example: logAdClick(ctx, "banner", "net1") logs "all_ad_click" with format="banner" and
        // network="net1".
        Bundle params = new Bundle();
        params.putString("format", format);
        params.putString("network", adNetwork);
        String event = "all_ad_click";
        logEvent(context, event, params);
    }

    private static List<ConfigListener> listeners;

    public interface ConfigListener{
        void onConfigChanged();
    }

    public synchronized static void addListener(ConfigListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener equal to one already in the list is skipped, so each listener is notified
        // once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void fetchConfig() {
        ApiClient.getInstance(appContext).fetchConfigs(new Response.Listener<ConfigResponse>() {

            @Override
            public void onResponse(ConfigResponse response) {
                // A response with a nonzero error or a null result is dropped, which leaves the
                // current config and the stored JSON as they were.
                if (response != null && response.getError() == 0 && response.getResult() != null) {
                    applyConfig(response.getResult());
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private static void applyConfig(AdConfig config) {
        // Uses AdConfig.equals, so an equal config causes no write and no callbacks. The parameter
        // shadows the static field, which is why the field is named through the class.
        if (AdTracker.config == null || !AdTracker.config.equals(config)) {
            AdTracker.config = config;
            PreferenceStore sp = PreferenceStore.getInstance(appContext);
            // Persisting here means the next cold start's getConfig reads this config instead of
            // the raw default.
            sp.putString("app_config", JsonMapper.getInstance().toJson(AdTracker.config));

            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onConfigChanged();
            }
        }
    }

}
