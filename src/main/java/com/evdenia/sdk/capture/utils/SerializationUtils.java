/*
 * Converts objects to and from JSON through one Gson instance shared by all calls.
 */
package com.evdenia.sdk.capture.utils;

import com.google.gson.Gson;

public class SerializationUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null json string yields null instead of an object.
        return GSON.fromJson(json, clazz);
    }

}
