package com.elvano.push.fcm;

import com.elvano.push.localpush.LocalPushManagerImpl;
import com.elvano.pushUtils.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Remote-push state on the device: the FCM token and the messages read. No push server is part
 * of this app, so both stay here and go to the log.
 */
public class FcmManager {
    private static final FcmManager instance = new FcmManager();
    private final Set<String> readMsgs = new HashSet<>();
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
     * Marks msgId read for userId. Without a user id nothing is marked.
     */
    public synchronized void readMsg(String msgId, String userId) {
        if (userId == null) {
            LogUtils.d("readMsg " + msgId + ": no user id, not marked");
            return;
        }
        readMsgs.add(userId + "/" + msgId);
        LogUtils.d("readMsg " + msgId + " marked read for " + userId);
    }

    public void setFcm_token(String token) {
        fcmToken = token;
        LogUtils.d("fcm token: " + fcmToken);
    }
}
