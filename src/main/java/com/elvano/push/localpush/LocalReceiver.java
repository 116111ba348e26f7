/*
 * Answers a broadcast by moving the work onto a CustomExecutor thread. That thread arms an alarm
 * to start LocalAlarmService one second later. It also schedules LocalAlarmJobService with a
 * persisted job, unless a job with JOB_ID is already pending.
 */
package com.elvano.push.localpush;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.elvano.pushUtils.utils.LogUtils;

public class LocalReceiver extends BroadcastReceiver {

    /**
     * Used both to check for a pending job and to schedule one, so repeated broadcasts keep a
     * single job.
     */
    public static final int JOB_ID = 10000;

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

    private void startAlarmToForegroundService(Context context) {
        LogUtils.d("startAlarmToForegroundService");
        Intent alarmIntent = new Intent();
        alarmIntent.setClass(context, LocalAlarmService.class);
        // Same class and request code 0 as LocalAlarmService.resetAlarm, so both build an equal
        // PendingIntent.
        PendingIntent alarmPendingIntent = PendingIntent.getService(context, 0,
                alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        LocalAlarmManager localAlarmManager = LocalAlarmManager.getInstance(context);
        long nextTriggerTime = System.currentTimeMillis() + 1 * 1000;
        localAlarmManager.setRealAlarm(nextTriggerTime, alarmPendingIntent);
        // The first run of LocalAlarmJobService, 55 to 60 minutes later; a pending one is kept.
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler.getPendingJob(JOB_ID) == null) {
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                    new ComponentName(context, LocalAlarmJobService.class));
            builder.setOverrideDeadline(1000 * 60 * 60);
            builder.setMinimumLatency(1000 * 60 * 55);
            // Persisted jobs survive a reboot; the app needs the RECEIVE_BOOT_COMPLETED permission
            // for this.
            builder.setPersisted(true);
            jobScheduler.schedule(builder.build());
        }

    }

    private boolean isBelowN() {
        return false;
    }
}
