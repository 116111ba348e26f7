package com.elvano.push.localpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvano.pushUtils.utils.LogUtils;

public class LocalReceiver extends BroadcastReceiver {

    public static final int JOB_ID = 10000;

    /**
     * The receiver only hands work to the executor and returns at once. The service itself is then
     * started by an alarm rather than directly from the receiver.
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        LogUtils.d("receive broadCastReceiver");
        CustomExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                startAlarmToForegroundService(context);
            }
        });

    }

    /**
     * Fires LocalAlarmService one second from now (1,000 ms). Its PendingIntent is built the same
     * way as in LocalAlarmService.resetAlarm.
     */
    private void startAlarmToForegroundService(Context context) {
        LogUtils.d("startAlarmToForegroundService");
        Intent alarmIntent = new Intent();
        alarmIntent.setClass(context, LocalAlarmService.class);
        PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0,
                alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        LocalAlarmManager localAlarmManager = LocalAlarmManager.getInstance(context);
        long nextTriggerTime = System.currentTimeMillis() + 1 * 1000;
        localAlarmManager.setRealAlarm(nextTriggerTime, alarmPendingIntent);
        android.app.job.JobScheduler js = (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (js.getPendingJob(JOB_ID) == null) js.schedule(new android.app.job.JobInfo.Builder(JOB_ID, new android.content.ComponentName(context, LocalAlarmJobService.class)).setMinimumLatency(55 * 60 * 1000L).setOverrideDeadline(60 * 60 * 1000L).setPersisted(true).build());

    }

    private boolean isBelowN() {
        return false;
    }
}
