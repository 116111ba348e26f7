package com.elvano.pushUtils.utils;

import android.content.Context;

/**
 * Reads the push module's SharedPreferences, "yz_push" unless init names another.
 */
public class PreferenceTools {
    private static String spName = "yz_push";

    public static void init(String name) {
        spName = name;
    }

    public static int getInt(Context context, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
