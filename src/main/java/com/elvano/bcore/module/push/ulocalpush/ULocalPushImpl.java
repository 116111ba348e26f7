/*
 * Adapts the bcore local-push interface onto a YZPushManager: each override first runs the
 * LocalPushBase behaviour, then forwards the call to the manager held in pushManager. Results come
 * back asynchronously through mListener, which init registers via initLocal, and are relayed to
 * PushCallback under the same type name. The class is a singleton reached through getInstance, so
 * the manager and listener are shared by every caller, and init has to run before any result can
 * be relayed.
 */
package com.elvano.bcore.module.push.ulocalpush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.elvano.bcore.base.BCoreLog;
import com.elvano.bcore.module.push.LocalPushBase;
import com.elvano.bcore.module.push.PushCallback;
import com.elvano.push.YZPushManager;
import com.elvano.push.bcore.listener.YZPushListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ULocalPushImpl extends LocalPushBase {

    /**
     * Holder class whose static field is created when the holder is first loaded, so the singleton
     * is built lazily on the first getInstance call and class loading makes that creation happen
     * once.
     */
    public static class InstanceImpl{
        private static ULocalPushImpl mInstance = new ULocalPushImpl();

        private InstanceImpl() {
        }
    }

    public static ULocalPushImpl getInstance(){
        return InstanceImpl.mInstance;
    }

    private ULocalPushImpl() {
    }

    private YZPushManager pushManager = YZPushManager.newInstance();
    /**
     * Relays only the four result types listed below to PushCallback, keeping the type string
     * unchanged so both spellings of the add callback reach the caller as they were reported; any
     * other type is only logged.
     */
    private YZPushListener mListener = new YZPushListener() {
        @Override
        public void onResult(String type, String result) {
            BCoreLog.d("onResult:" + type + "    result:" + result);
            switch (type){
                case "addLocalNotifcation":
                    PushCallback.getInstance().normalCallback("addLocalNotifcation", result);
                    break;
                case "addLocalNotification":
                    PushCallback.getInstance().normalCallback("addLocalNotification", result);
                    break;
                case "fetchLocalNotification":
                    PushCallback.getInstance().normalCallback("fetchLocalNotification", result);
                    break;
                case "receiveLocalNotification":
                    PushCallback.getInstance().normalCallback("receiveLocalNotification", result);
                    break;
            }
        }
    };

    /**
     * Both add spellings store the map through savePush; the map is passed on as received, with no
     * checks here.
     */
    @Override
    public void addLocalNotifcation(Map<String, Object> map) {
        super.addLocalNotifcation(map);
        pushManager.savePush(map);
    }

    @Override
    public void addLocalNotification(Map<String, Object> map) {
        super.addLocalNotification(map);
        pushManager.savePush( map);
    }

    @Override
    public void attachBaseContext(Application app, Context c, String function) {
        super.attachBaseContext(app, c, function);
        pushManager.attachBaseContext(app, c);
    }

    @Override
    public void deleteAllLocalNotifications(Map<String, Object> map) {
        super.deleteAllLocalNotifications(map);
        pushManager.deleteAllPush();
    }

    @Override
    public void deleteLocalNotification(Map<String, Object> map) {
        super.deleteLocalNotification(map);
        // The identifier may arrive as any object, so it is converted via toString and then
        // parsed: 12 or "12" gives 12, while a missing key (null has no toString) or text like
        // "abc" throws and lands in the catch, which reports code 0 to the caller instead of
        // deleting anything.
        try {
            int identifier = Integer.parseInt(map.get("identifier").toString());
            pushManager.deletePush(identifier);
        } catch (Exception e) {
            BCoreLog.e("delete error:"+e.getMessage());
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", 0);
                obj.put("msg", "参数有误");
                obj.put("data", "");
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            PushCallback.getInstance().normalCallback("deleteLocalNotification", obj.toString());
        }
    }

    @Override
    public void fetchLocalNotification(Map<String, Object> map) {
        super.fetchLocalNotification(map);
        // Same parsing as delete; on failure the caller still gets a fetchLocalNotification
        // callback, with code 0 and empty data.
        try {
            int identifier = Integer.parseInt(map.get("identifier").toString());
            pushManager.fetchPush(identifier);
        } catch (Exception e) {
            BCoreLog.e("fetch error:"+e.getMessage());
            JSONObject obj = new JSONObject();
            try {
                obj.put("code", 0);
                obj.put("msg", "参数有误");
                obj.put("data", "");
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
            PushCallback.getInstance().normalCallback("fetchLocalNotification", obj.toString());
        }
    }

    @Override
    public void init(Activity activity, Map<String, String> map) {
        super.init(activity, map);
        YZPushManager.newInstance().initLocal(activity, mListener);
    }

    /**
     * Lifecycle overrides from here on keep one pattern: the base class runs first, then the same
     * event is forwarded to pushManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pushManager.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pushManager.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        pushManager.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        pushManager.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        pushManager.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        pushManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        pushManager.onStop();
    }
}
