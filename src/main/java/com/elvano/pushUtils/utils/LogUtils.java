/*
 * Writes the push SDK's messages to the Android log under the tag yz_push, with one method for
 * each priority from verbose to error.
 */
package com.elvano.pushUtils.utils;

import android.util.Log;

/**
 * Logger of the push SDK.
 */
public class LogUtils {
    private static final String TAG = "yz_push";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
