/*
 * Wraps one shared Gson instance behind static calls. Gson instances are thread-safe, so callers
 * on any thread can use it.
 */
package com.jalnotra.appmodule.json;

import com.google.gson.Gson;

/** Gson, as the older version turns beans into JSON and back. */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Gives exactly the same output as toJson.
     */
    public static String parse(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException when the text is
     * not valid JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
