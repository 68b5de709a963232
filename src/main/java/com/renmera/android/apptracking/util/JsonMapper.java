package com.renmera.android.apptracking.util;

import com.google.gson.Gson;

/**
 * Maps the SDK's models to and from JSON with one Gson.
 */
public class JsonMapper {

    private static final JsonMapper instance = new JsonMapper();

    private final Gson gson = new Gson();

    public static JsonMapper getInstance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
