/*
 * Singleton that links the host activity to stored local notifications and reports results back to
 * it. init stores the activity and YZRequestConfig, opens DBManager, sends the local-push
 * broadcast and checks the launch intent. It must run before savePush, deletePush, deleteAllPush
 * or fetchPush, since dbManager is set only there. savePush turns a caller's map into a stored
 * NotifyEntity, and backGame posts results to the config listener on the UI thread.
 */
package com.elvano.push.localpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elvano.push.bcore.config.YZRequestConfig;
import com.elvano.push.bcore.entity.BackGameEntity;
import com.elvano.pushUtils.utils.GsonUtils;
import com.elvano.pushUtils.utils.LogUtils;
import com.elvano.pushUtils.utils.PreferenceTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 接入，本地信息
 * <p>
 * 包括，初始化、添加推送信息等
 */
public class LocalPushManagerImpl extends LocalPushManager {
    private static LocalPushManagerImpl instance;
    private Activity mActivity;
    private YZRequestConfig mConfig;
    private DBManager dbManager;

    private LocalPushManagerImpl() {
    }

    /**
     * Acts only on intents whose boolean extra localMsgId is true. The NotifyEntity under
     * notifyEntity in the bundle extra is reported as receiveLocalNotification, with an empty map
     * when that entry is null.
     */
    private void dealIntent(Intent intent) {
        LogUtils.v("dealIntent");
        if (intent == null) {
            return;
        }
        LogUtils.v("dealIntent!=null");
        if (intent.getBooleanExtra("localMsgId", false)) {
            Bundle bundle = intent.getBundleExtra("bundle");
            NotifyEntity notifyEntity = (NotifyEntity) bundle.getSerializable("notifyEntity");
            Map<String, Object> map = notifyEntity == null ? new HashMap<String, Object>() : notifyEntity.toJson();
            backGame("receiveLocalNotification", 1, "收到本地推送消息", map);
        }
    }

    /**
     * Creates the instance lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized LocalPushManagerImpl getInstance() {
        if (instance == null) {
            instance = new LocalPushManagerImpl();
        }
        return instance;
    }

    /**
     * Does nothing until init has set the activity; the broadcast is sent again on every onResume.
     */
    private void sendReciever() {
        if (mActivity != null) {
            Intent intent = new Intent("com.elvano.localPush.action");
            intent.addFlags(0x01000000);// also deliver to receivers in background apps
            intent.addCategory("com.elvano.localPush.category");
            mActivity.sendBroadcast(intent);
        }
    }

    /**
     * Returns true once the callback is posted and false when the activity, config or listener is
     * missing. The listener gets the type and a JSON string of code, message and data. Results of
     * type addLocalNotifcation are sent a second time under addLocalNotification, so a listener
     * matching either spelling receives them.
     */
    public boolean backGame(final String type, final int code, final String msg, final Map<String, Object> data) {
        LogUtils.v("back game type:" + type + " code:" + code + " msg:" + msg + "  data:" + data);
        if (mActivity != null && mConfig != null && mConfig.getListener() != null) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mConfig.getListener().onResult(type, GsonUtils.toString(new BackGameEntity(code, msg, data)));
                    if ("addLocalNotifcation".equals(type)) {
                        mConfig.getListener().onResult("addLocalNotification", GsonUtils.toString(new BackGameEntity(code, msg, data)));
                    }
                }
            });
            return true;
        }
        LogUtils.e("back game ,but params is null " + type + "|" + code + "|" + msg + "|" + data);
        return false;
    }

    @Override
    public void deleteAllPush() {
        dbManager.deleteAllEntity();
    }

    @Override
    public void deletePush(int id) {
        dbManager.deleteEntity(id);
    }

    @Override
    public void fetchPush(int gameId) {
        dbManager.getEntity(gameId);
    }

    @Override
    public void init(Activity activity, YZRequestConfig config) {
        LogUtils.v("local push: 1.1.1");
        this.mConfig = config;
        this.mActivity = activity;
        this.dbManager = DBManager.getInstance(activity);
        sendReciever();
        //初始化sp
        PreferenceTools.init("yz_push");
        // The intent that launched the activity is checked here; intents delivered later arrive
        // through onNewIntent.
        Intent intent = mActivity.getIntent();
        dealIntent(intent);


    }


    @Override
    public void onNewIntent(Intent intent) {
        dealIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendReciever();
    }

    @Override
    public void savePush(Map<String, Object> dic) {
        // Required keys are identifier, alertTitle, alertBody, isSound, userInfo and fireDate,
        // with fireDate in seconds. A missing key throws on toString and a non-numeric value
        // throws on parsing; both are caught below and reported as code -1. Example: identifier
        // "7" and fireDate "120" give gameId 7 and a stored fireDate of 120,000 ms. repeat is
        // always 0.
        NotifyEntity entity = null;
        try {
            entity = new NotifyEntity(Integer.parseInt(dic.get("identifier").toString()), dic.get("alertTitle").toString(),
                    dic.get("alertBody").toString(), Integer.parseInt(dic.get("isSound").toString()), dic.get("userInfo").toString(),
                    Long.parseLong(dic.get("fireDate").toString()), 0);
            if (dic.get("showType") != null) {
                entity.setShowType(Integer.parseInt(dic.get("showType").toString()));
            }
            if (dic.get("soundName") != null) {
                entity.setSoundName(dic.get("soundName").toString());
            }
            if (dic.get("iconName") != null) {
                entity.setIconName(dic.get("iconName").toString());
            }
            // Vibration defaults to 1 when the key is absent.
            if (dic.get("vibrate") != null) {
                entity.setVibrate(Integer.parseInt(dic.get("vibrate").toString()));
            } else {
                entity.setVibrate(1);
            }
        } catch (Exception e) {
            LocalUtils.printException("add params error", e);
            backGame("addLocalNotifcation", -1, "参数错误", new HashMap<String, Object>());
            return;
        }
        if (entity.isEmpty()) {
            this.backGame("addLocalNotifcation", -1, "参数错误", entity.toJson());
            return;
        }
        // A successful save stores the entity without calling backGame.
        dbManager.setEntity(entity);
    }

}
