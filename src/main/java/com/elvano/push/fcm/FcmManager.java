package com.elvano.push.fcm;

import com.elvano.push.localpush.LocalPushManagerImpl;
import com.elvano.pushUtils.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote-push state on the device: the FCM token and the messages read. No push server is part
 * of this app, so both go to the log.
 */
public class FcmManager {
    private static final FcmManager instance = new FcmManager();
    private String fcmToken;

    public static FcmManager getInstance() {
        return instance;
    }

    /**
     * Reports a remote message to the game through the local-push listener. False before init.
     */
    public boolean backGame(String type, int code, String msg, String action, String msgId) {
        Map<String, Object> data = new HashMap<>();
        data.put("action", action);
        data.put("msgId", msgId);
        return LocalPushManagerImpl.getInstance().backGame(type, code, msg, data);
    }

    /**
     * Hands on that msgId was read, with userId, which is null while no push user is set.
     */
    public void readMsg(String msgId, String userId) {
        LogUtils.d("readMsg " + msgId + " read, user id " + userId);
    }

    public void setFcm_token(String token) {
        fcmToken = token;
        LogUtils.d("fcm token: " + fcmToken);
    }
}
