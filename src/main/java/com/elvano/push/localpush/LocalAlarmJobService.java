/*
 * Periodic job that restores local-push alarms: each run loads every stored NotifyEntity on a
 * ThreadManager worker, hands them to LocalAlarmManager to be set again, and then reschedules
 * itself as job 10000.
 */
package com.elvano.push.localpush;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import com.elvano.pushUtils.utils.LogUtils;

import java.util.List;

@TargetApi(21)
public class LocalAlarmJobService extends JobService {

    private void finishJob(JobParameters jobParameters) throws Exception {
        LogUtils.d("onStopJob");
        // schedule this job again to run within the next hour
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling under the fixed job id 10000 replaces any pending job with that id, so only
        // one such job is queued; it runs between 55 minutes (3,300,000 ms) and 60 minutes
        // (3,600,000 ms) later and is persisted across reboots.
        JobInfo.Builder builder = new JobInfo.Builder(10000,
                new ComponentName(getApplicationContext(), LocalAlarmJobService.class));
        builder.setOverrideDeadline(1000 * 60 * 60);
        builder.setMinimumLatency(1000 * 60 * 55);
        builder.setRequiresDeviceIdle(false);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        jobScheduler.schedule(builder.build());
        // wantsReschedule is false because the next run has already been queued just above.
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        ThreadManager.getInstance().executeAlarm(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtils.d("jobService start and thread is " + Thread.currentThread());
                    List<NotifyEntity> datas = DBManager.getInstance(getApplicationContext()).getAllEntities();
                    if (datas == null) {
                        LogUtils.d("jobService start but data is null");
                        finishJob(jobParameters);
                        return;
                    } else {
                        LogUtils.d("jobService find datas's size is " + datas.size());
                        LocalAlarmManager.getInstance(LocalAlarmJobService.this).startAlarm(datas);
                        finishJob(jobParameters);
                    }
                } catch (Exception e) {
                    LocalUtils.printException("JobService error", e);
                }
            }
        });
        // true tells the system that the work continues on another thread and that the job stays
        // active until jobFinished is called in finishJob.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // false asks the system not to reschedule a job it stops early.
        return false;
    }
}
