/*
 * A Volley request that sends an optional JSON body and parses the response into a given class
 * through JsonMapper. For GET, entries in the params map are appended to the URL the first time
 * getUrl runs, and the URL stays fixed after that. Headers live in a mutable map owned by the
 * request, so callers can add to it before queuing. Parsed values go to the success listener,
 * while charset or JSON syntax failures become a ParseError for the error listener.
 */
package com.renmera.android.apptracking.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.renmera.android.apptracking.util.JsonMapper;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GsonRequest<T> extends JsonRequest<T> {

	/**
	 * Starts as the bare endpoint and is replaced by the full URL with its query once getUrl
	 * encodes the params.
	 */
	private String url;
	private Map<String, String> params;
    /**
     * Set by the first GET call to getUrl, so params are appended only once however often the URL
     * is read.
     */
    private boolean paramsEncoded;
	private final Response.Listener<T> listener;
	private final Class<T> responseType;
	private final Map<String, String> headers;
	
	public GsonRequest(final String url, final Class<T> type,
			final Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, null, type, listener, errorListener);
	}
	
	public GsonRequest(int method, String url, JsonObject request,
                       Class<T> responseType, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		// A null JsonObject means no body; otherwise the body is its JSON text.
		super(method, url, request==null?null:request.toString(), listener, errorListener);
		this.url = url;
        this.responseType = responseType;
        this.headers = new HashMap<String, String>();
        this.listener = listener;

        params = new HashMap<>();
        paramsEncoded = false;
	}

	/**
     * 若该请求为Get请求则将参数上传接至URL上
     */
	@Override
	public String getUrl() {
        // Non-GET requests get their URL back untouched, because their data travels in the JSON
        // body.
        if (getMethod() == Method.GET && !paramsEncoded) {
            StringBuilder encodedParams = new StringBuilder(url);
            int i=1;
            Iterator<Map.Entry<String,String>> it = null;
            try {
                it = getParams().entrySet().iterator();
            } catch (AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }
            if (it != null) {
                while (it.hasNext()) {
                    Map.Entry<String,String> me = it.next();
                    // The first pair gets "?" and the rest get "&", so params {itemCount=3,
                    // type=1} on .../ads give .../ads?itemCount=3&type=1.
                    if (i == 1) {
                        encodedParams.append("?" + me.getKey() + "=" + me.getValue());
                    } else {
                        encodedParams.append("&" + me.getKey() + "=" + me.getValue());
                    }
                    // Removing each pair as it is used leaves the map empty, so nothing can be
                    // appended twice.
                    it.remove();
                    i++;
                }
            }
            paramsEncoded = true;
            this.url = encodedParams.toString();
        }
        return url;
	}
	
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> result = null;
		try {
			// Decodes the bytes with the charset named in the response headers before parsing the
			// JSON.
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			T parsedData = JsonMapper.getInstance().fromJson(json, responseType);
			result = Response.success(parsedData, HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// headers is never null after construction, so every call returns the same map and keeps
		// the entries that ApiClient.enqueue added.
		return headers != null ? headers : super.getHeaders();
	}

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returns the live map, not a copy: callers write into it, getUrl reads it, and getUrl
        // then empties it.
        return params;
    }
}
