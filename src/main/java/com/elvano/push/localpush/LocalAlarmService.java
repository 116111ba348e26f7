/*
 * Keeps local notifications scheduled by rearming itself. Each start reads every stored
 * NotifyEntity on a CustomExecutor thread and hands the list to LocalAlarmManager.startAlarm. It
 * then sets an alarm that starts this service again one hour later. The rearm also runs when the
 * database returns null, so the hourly chain keeps going with no entries.
 */
package com.elvano.push.localpush;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elvano.pushUtils.utils.LogUtils;

import java.util.List;

public class LocalAlarmService extends Service {
    public static final int NOTICE_ID = Integer.MAX_VALUE;


    /**
     * An intent naming only this class, with request code 0, yields an equal PendingIntent here
     * and in LocalReceiver. 60 * 60 * 1000 is 3,600,000 ms, one hour.
     */
    private void resetAlarm() {
        Intent alarmIntent = new Intent();
        alarmIntent.setClass(this, LocalAlarmService.class);
        PendingIntent alarmPendingIntent = PendingIntent.getService(this, 0, alarmIntent,
                PendingIntent.FLAG_IMMUTABLE);
        LocalAlarmManager alarmManager = LocalAlarmManager.getInstance(this);
        long nextTriggerTime = System.currentTimeMillis() + 60 * 60 * 1000;
        alarmManager.setRealAlarm(nextTriggerTime, alarmPendingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand");
        CustomExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                LogUtils.d("setAlarm");
                List<NotifyEntity> list = DBManager.getInstance(getApplicationContext()).getAllEntities();
                if (list == null) {
                    resetAlarm();
                    return;
                }
                LocalAlarmManager.getInstance(LocalAlarmService.this).startAlarm(list);

                resetAlarm();
            }
        });
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
