/*
 * Lets remote-push code find the launcher activity class through the LocalUtils lookup.
 */
package com.elvano.push.bcore.util;

import android.content.Context;

import com.elvano.push.localpush.LocalUtils;

public class FcmUtils {

    public static Class<?> getLauncherActivity(Context context) {
        return LocalUtils.getLauncherActivity(context);
    }
}
