/*
 * Sends the tracker's HTTP calls through one shared Volley queue. Each public method builds a
 * GsonRequest for its endpoint and fills either query params (GET) or a JSON body (POST). It then
 * passes the request to enqueue, which copies the common parameters into the request headers
 * before queuing it. Results arrive later through the caller's listeners as parsed response
 * objects.
 */
package com.renmera.android.apptracking.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.renmera.android.apptracking.responses.AdsResponse;
import com.renmera.android.apptracking.responses.BaseResponse;
import com.renmera.android.apptracking.responses.ConfigResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built client.
     */
    private static volatile ApiClient instance;

    private Context context;
    private RequestQueue requestQueue;

    private Map<String, String> defaultParams;

    private ApiClient(Context context) {
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(this.context);

        defaultParams = new HashMap<>();
        // Sent as headers with every request; "pn" carries the app's package name.
        defaultParams.put("pn", this.context.getPackageName());
        defaultParams.put("p", "1");
    }

    /**
     * Only the first caller's context is used to build the client, and later contexts are ignored.
     */
    public static ApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(context);
                }
            }
        }
        return instance;
    }

    // 公共参数放入请求头后加入请求队列
    private <T> void enqueue(Request<T> request) {
        try {
            // Depends on getHeaders returning the request's own mutable map, as GsonRequest does.
            // Without that, these values would never reach the request.
            request.getHeaders().putAll(defaultParams);
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        requestQueue.add(request);
    }

    public void fetchAds(int itemCount, int type, Response.Listener<AdsResponse> listener, Response.ErrorListener errorListener) {
        GsonRequest<AdsResponse> request = new GsonRequest<>("https://sdk.tracker.example/api/v3/apps/ads", AdsResponse.class, listener, errorListener);
        try {
            // Written into the live map from getParams, which GsonRequest.getUrl turns into a
            // query string. For example, itemCount 3 and type 1 give ...?itemCount=3&type=1, with
            // the pair order following HashMap iteration.
            request.getParams().put("itemCount", String.valueOf(itemCount));
            request.getParams().put("type", String.valueOf(type));
        } catch (AuthFailureError authFailureError) {
            authFailureError.printStackTrace();
        }
        enqueue(request);
    }

    public void reportImpressions(int adId, Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {
        JsonObject request = new JsonObject();
        JsonArray ids = new JsonArray();
        // The body is a one-element list, so adId 42 posts {"adIds":[42]}.
        ids.add(adId);
        request.add("adIds", ids);

        enqueue(new GsonRequest<BaseResponse>(Request.Method.POST, "https://sdk.tracker.example/api/v3/apps/ads/impressions",
                request, BaseResponse.class, listener, errorListener));
    }

    public void fetchConfigs(Response.Listener<ConfigResponse> listener, Response.ErrorListener errorListener) {
        // A GET with no params, so the endpoint URL goes out with no query string.
        enqueue(new GsonRequest<ConfigResponse>("https://sdk.tracker.example/api/v3/apps/configs", ConfigResponse.class, listener ,errorListener));
    }

    public void reportClicks(int adId, Response.Listener<BaseResponse> listener, Response.ErrorListener errorListener) {
        // Same body shape as reportImpressions, posted to the clicks endpoint.
        JsonObject request = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(adId);
        request.add("adIds", ids);

        enqueue(new GsonRequest<BaseResponse>(Request.Method.POST, "https://sdk.tracker.example/api/v3/apps/ads/clicks", request, BaseResponse.class, listener, errorListener));
    }

}
