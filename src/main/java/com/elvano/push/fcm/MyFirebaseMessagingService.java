/*
 * Handles Firebase Cloud Messaging callbacks for the push module. The data payload of a received
 * message is parsed for an optional action JSON, then reported to the game and marked read through
 * FcmManager by handleNow; a notification payload is afterwards shown as a system notification
 * unless the stored showType preference is 1. Each shown notification takes the current value of
 * the shared YZConfig.notificationCount as both its id and its PendingIntent request code. New
 * tokens are handed to FcmManager.
 */
package com.elvano.push.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.elvano.push.bcore.config.YZConfig;
import com.elvano.push.bcore.manager.YZUserManager;
import com.elvano.push.bcore.util.FcmUtils;
import com.elvano.pushUtils.utils.LogUtils;
import com.elvano.pushUtils.utils.PreferenceTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Looks up the app's display label, used as the notification title when the message carries
     * none.
     */
    private String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    private int getSmallIconId(Context context) {
        // getIdentifier returns 0 when the app ships no drawable named push_icon, and in that case
        // the application's own icon is used instead.
        int icon = context.getResources().getIdentifier("push_icon", "drawable", context.getApplicationInfo().packageName);
        LogUtils.i("icon id :"+icon);
        return icon == 0 ? context.getApplicationInfo().icon : icon;
    }

    private void handleNow(Map<String, String> data) {
        try {
            String action = data.get("action");
            String msgId = data.get("msgid");
            LogUtils.d("handleNow msgId = " + msgId);
            // Stores the id in the static FcmConfig.MSG_ID, so it is shared with other code and is
            // overwritten by each later message.
            FcmConfig.MSG_ID = msgId;
            // Reports the message to the game with code 1 and the raw action string, then marks it
            // read for the current user id; an exception from either call is only logged.
            FcmManager.getInstance().backGame("receiveRemoteNotification", 1, "收到远程推送消息", action, msgId);
            FcmManager.getInstance().readMsg(msgId, YZUserManager.getInstance().getUserId());
            LogUtils.d("receive msg ,but userId is null,maybe not login");
        } catch (Exception e) {
            LogUtils.d("onMessageReceived error:" + e.getMessage());
        }
    }

    private void sendNotification(int openType, String openUrl, RemoteMessage.Notification mNotifyMessage) {

        Intent intent = null;
        // Tapping opens the app's launcher activity in a new task with CLEAR_TOP; if no launcher
        // activity is found an empty Intent is used.
        if (FcmUtils.getLauncherActivity(this) == null) {
            intent = new Intent();
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClass(this, FcmUtils.getLauncherActivity(this));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        int version = Build.VERSION.SDK_INT;
        // A mutability flag is mandatory when targeting Android 12 (API 31) or later.
        // FLAG_ONE_SHOT lets the intent be sent only once. The request code is the notification's
        // id, so each notification keeps a pending intent of its own.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, YZConfig.notificationCount, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String title = mNotifyMessage.getTitle();
        String showTitle = TextUtils.isEmpty(title) ? getApplicationName() : title;
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "channel_id")
                        .setSmallIcon(getSmallIconId(this))
                        .setContentTitle(showTitle)
                        .setContentText(mNotifyMessage.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                        .setCategory("msg")
                        // only raises FLAG_HIGH_PRIORITY, no full-screen intent is attached
                        .setFullScreenIntent(null, true);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            LogUtils.e("NotificationManager is null");
            return;
        }
        // Channels exist only from Android 8 (API 26); creating a channel whose id already exists
        // leaves it in place, so repeating this for each notification does not add channels.
        if (version >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            NotificationChannel channel = new NotificationChannel(channelId, "channel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }
        try {
            // Post-increment: the current count becomes this notification's id and the next
            // notification gets a fresh one, so earlier notifications stay on screen instead of
            // being replaced.
            notificationManager.notify(YZConfig.notificationCount++, notificationBuilder.build());
        } catch (Exception e) {
            LogUtils.e("show notification error!!,maybe icon is large：" + e.getMessage());
        }
    }

    private void sendRegistrationToServer(String token) {
        FcmManager.getInstance().setFcm_token(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null && remoteMessage.getNotification() != null) {
            LogUtils.d("From: " + remoteMessage.getFrom() + "   " + remoteMessage.getNotification().getTitle() + " messageId: " + remoteMessage.getMessageId());
        }
        String openUrl = "";
        int openType = 0;
        // Only messages carrying data reach handleNow. The action value is expected to be a JSON
        // string holding a nested action object, e.g. {"action":{"link_url":"u","type":2}} yields
        // openUrl "u" and openType 2; any other shape keeps the defaults "" and 0, and handleNow
        // still runs.
        if (remoteMessage != null && remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            String action = data.get("action");
            if (action != null) {
                try {
                    JSONObject jsonObject = new org.json.JSONObject(action);
                    JSONObject jsonObject2 = jsonObject.getJSONObject("action");
                    openUrl = jsonObject2.getString("link_url");
                    openType = jsonObject2.getInt("type");
                } catch (JSONException e) {
                    LogUtils.e("action is not null,but don't have openUrl");
                }
            }
            handleNow(data);
        }

        // A stored showType of 1 suppresses the system notification; the data part above is
        // processed either way.
        int showType = PreferenceTools.getInt(getApplicationContext(), "showType");
        if (remoteMessage != null && remoteMessage.getNotification() != null && showType != 1) {
            sendNotification(openType, openUrl, remoteMessage.getNotification());
        }
    }

    /**
     * Each refreshed token replaces the one held by FcmManager through setFcm_token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.d("refreshedToken:" + token);
        sendRegistrationToServer(token);
    }


}
