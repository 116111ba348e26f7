/*
 * Sends the bcore modules' debug and error messages to the Android log under the tag BCore.
 */
package com.elvano.bcore.base;

import android.util.Log;

/**
 * Logger of the bcore modules.
 */
public class BCoreLog {
    private static final String TAG = "BCore";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
