/*
 * Forwards the game's push requests to the single LocalPushManager. initLocal wraps the listener
 * in a YZRequestConfig and passes it with the activity to LocalPushManager.init. Saving, deleting,
 * fetching, new intents and onResume go straight through, and the other lifecycle hooks do
 * nothing.
 */
package com.elvano.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvano.push.bcore.config.YZRequestConfig;
import com.elvano.push.bcore.listener.YZPushListener;
import com.elvano.push.localpush.LocalPushManager;

import java.util.Map;

/**
 * SDK facade over LocalPushManager. initLocal must run first: the other calls use what it set up.
 */
public class YZPushManager {
    private static final YZPushManager instance = new YZPushManager();

    /**
     * Returns the one shared instance made when the class loads; no new object is created.
     */
    public static YZPushManager newInstance() {
        return instance;
    }

    /**
     * Each call builds a fresh config, so the listener given here is the one LocalPushManager
     * receives.
     */
    public void initLocal(Activity activity, YZPushListener listener) {
        YZRequestConfig config = new YZRequestConfig();
        config.setListener(listener);
        LocalPushManager.newIntance().init(activity, config);
    }

    public void savePush(Map<String, Object> map) {
        LocalPushManager.newIntance().savePush(map);
    }

    /**
     * Delete and fetch address a single notification by its int id.
     */
    public void deletePush(int id) {
        LocalPushManager.newIntance().deletePush(id);
    }

    public void deleteAllPush() {
        LocalPushManager.newIntance().deleteAllPush();
    }

    public void fetchPush(int id) {
        LocalPushManager.newIntance().fetchPush(id);
    }

    public void onNewIntent(Intent intent) {
        LocalPushManager.newIntance().onNewIntent(intent);
    }

    public void onResume() {
        LocalPushManager.newIntance().onResume();
    }

    /**
     * Empty, like the hooks below it: only onResume and onNewIntent reach LocalPushManager.
     */
    public void attachBaseContext(Application app, Context context) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
