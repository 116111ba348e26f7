/*
 * Turns stored NotifyEntity objects into AlarmManager alarms that start NotifyService with the
 * entity attached. Each entity maps to one PendingIntent whose request code is its game id, so the
 * same entity always rebuilds an equal PendingIntent; that is how a later set replaces, and a
 * cancel finds, the earlier alarm. One-shot entities whose time has passed are removed from the
 * database instead of being scheduled.
 */
package com.elvano.push.localpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.elvano.pushUtils.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalAlarmManager {

    private static LocalAlarmManager instance;

    private Context mContext;

    private LocalAlarmManager(Context context) {
        this.mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private PendingIntent getAlarmPendingIntent(NotifyEntity event) {
        Intent intent = new Intent();
        intent.setClass(mContext, NotifyService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notifyEntity", event);
        LogUtils.d("get Alarm PendingIntent entity is " + event.toString());
        intent.putExtra("bundle", bundle);
        // Extras are ignored when PendingIntents are compared, so only the game id tells entities
        // apart; FLAG_UPDATE_CURRENT swaps the latest entity data into an existing one.
        return PendingIntent.getService(mContext, event.getGameId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static synchronized LocalAlarmManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocalAlarmManager(ctx);
        }
        return instance;
    }

    /**
     * Above Android 13 (API 33) this returns true because setRealAlarm then uses the inexact set;
     * on API 31 to 33 it asks whether exact alarms are allowed; below 31 no check is needed.
     */
    private Boolean hasAlarmPermission(Context context) {
        boolean ret = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context == null) {
                return false;
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            ret = alarmManager.canScheduleExactAlarms();
        }
        return ret;
    }

    private void setAlarm(PendingIntent pendingIntent, long time, int repeat) {
        // repeat 2 and 1 hand the time to LocalUtils.getHourTime and getDayTime respectively; any
        // other value is treated as one-shot and scheduled only while still in the future.
        if (repeat == 2) {
            setRealAlarm(LocalUtils.getHourTime(time), pendingIntent);
        } else if (repeat == 1) {
            setRealAlarm(LocalUtils.getDayTime(time), pendingIntent);
        } else {
            if (time > System.currentTimeMillis()) {
                setRealAlarm(time, pendingIntent);
            }
        }
    }

    public void cancelAlarmByEntity(NotifyEntity result) {
        PendingIntent pendingIntent = getAlarmPendingIntent(result);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (hasAlarmPermission(mContext)) {
            alarmManager.cancel(pendingIntent);
        }
    }

    public void deleteAllAlarm(List<NotifyEntity> datas) {
        if (datas == null) return;
        if (hasAlarmPermission(mContext)) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            for (NotifyEntity result : datas) {
                PendingIntent pendingIntent = getAlarmPendingIntent(result);
                alarmManager.cancel(pendingIntent);
            }
        }
    }

    public void setRealAlarm(long time, PendingIntent pendingIntent) {
        LogUtils.d("setRealAlarm time is " + time);
        // Without exact-alarm permission nothing is scheduled and no error is reported.
        if (hasAlarmPermission(mContext)) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                LogUtils.e("can not get AlarmManager");
                return;
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        }
    }

    public void startAlarm(List<NotifyEntity> datas) {
        for (NotifyEntity result : datas) {
            LogUtils.d("startAlarm,entity is " + result.toString());
            // A one-shot entity already past its fire date, e.g. fireDate 1000 ms before now, is
            // deleted from the database (asynchronously, through the DB handler) and skipped
            // rather than fired.
            if (result.getRepeat() == 0 && result.getFireDate() < System.currentTimeMillis()) {
                LogUtils.d("delete entity is " + result.toString());
                DBManager.getInstance(mContext).deleteEntity(result.getGameId());
                continue;
            }
            PendingIntent pendingIntent = getAlarmPendingIntent(result);
            setAlarm(pendingIntent, result.getFireDate(), result.getRepeat());
        }
    }

    public void startAlarm(NotifyEntity entity) {
        ArrayList<NotifyEntity> datas = new ArrayList<>();
        datas.add(entity);
        startAlarm(datas);
    }
}
