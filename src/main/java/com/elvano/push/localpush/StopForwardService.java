/*
 * Runs as a short-lived foreground service. onCreate posts a minimal notification titled with the
 * application name and enters the foreground. The first start command leaves the foreground,
 * removes that notification and stops the service.
 */
package com.elvano.push.localpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.elvano.pushUtils.utils.LogUtils;

/**
 * @类的描述：运行在前台service
 */

public class StopForwardService extends Service  {

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder = new Notification.Builder (this);

        builder.setContentTitle(LocalUtils.getApplicationName(this));
        // A foreground notification needs a small icon and, from Android 8, a channel.
        builder.setSmallIcon(getApplicationInfo().icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("StopForwardService", LocalUtils.getApplicationName(this), NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("StopForwardService");
        }

        // Integer.MAX_VALUE is the id of this notification, which stopForeground(true) later
        // removes.
        startForeground(Integer.MAX_VALUE, builder.build ());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("StopForwardService onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
