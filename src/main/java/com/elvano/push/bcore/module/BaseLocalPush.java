/*
 * Defines the calls LocalPushManager must implement: setup with a config, then saving, deleting
 * and fetching notifications, and handling intents.
 */
package com.elvano.push.bcore.module;

import android.app.Activity;
import android.content.Intent;

import com.elvano.push.bcore.config.YZRequestConfig;

import java.util.Map;

/**
 * The local-push API that LocalPushManager implements.
 */
public abstract class BaseLocalPush {

    public abstract void init(Activity activity, YZRequestConfig config);

    public abstract void savePush(Map<String, Object> map);

    public abstract void deletePush(int id);

    public abstract void deleteAllPush();

    public abstract void fetchPush(int id);

    public abstract void onNewIntent(Intent intent);

    /**
     * The only hook with a default body, so an implementation may leave it out.
     */
    public void onResume() {
    }
}
