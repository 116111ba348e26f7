/*
 * Lists the hooks the game and the launcher activity call on the local-push module: notification
 * requests carried as maps, setup, and the activity lifecycle. A subclass overrides the ones it
 * handles; the rest stay empty.
 */
package com.elvano.bcore.module.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Game-facing local-push module. Each step here runs before the implementation's own work and
 * does nothing by default.
 */
public class LocalPushBase {

    /**
     * Protected, so only subclasses and classes in this package can create one.
     */
    protected LocalPushBase() {
    }

    public void addLocalNotifcation(Map<String, Object> map) {
    }

    public void addLocalNotification(Map<String, Object> map) {
    }

    public void attachBaseContext(Application app, Context c, String function) {
    }

    public void deleteAllLocalNotifications(Map<String, Object> map) {
    }

    public void deleteLocalNotification(Map<String, Object> map) {
    }

    public void fetchLocalNotification(Map<String, Object> map) {
    }

    /**
     * MainActivity's onCreate calls init on ULocalPushImpl with this activity and an empty map.
     */
    public void init(Activity activity, Map<String, String> map) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
