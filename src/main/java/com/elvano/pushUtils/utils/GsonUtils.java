/*
 * Converts objects to JSON, and JSON objects to maps, with one shared Gson instance.
 */
package com.elvano.pushUtils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class GsonUtils {
    /**
     * LONG_OR_DOUBLE keeps whole numbers whole in parsed maps: {"id":5} gives 5L rather than
     * Gson's default 5.0, while 1.5 stays a Double.
     */
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static String toString(Object object) {
        return gson.toJson(object);
    }

    /**
     * Parses a JSON object. Anything else, null or bad JSON included, gives an empty map.
     */
    public static Map<String, Object> toMaps(String json) {
        try {
            Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            // fromJson returns null for null or empty input, which falls through to the empty map.
            if (map != null) {
                return map;
            }
        } catch (RuntimeException e) {
            // Malformed text, or a JSON array or bare value that cannot fill a map, lands here.
            LogUtils.w("toMaps: not a JSON object: " + json);
        }
        return new HashMap<>();
    }
}
