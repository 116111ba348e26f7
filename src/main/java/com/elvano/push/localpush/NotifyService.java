/*
 * Handles a local notification when its alarm starts this service. It unpacks the NotifyEntity
 * from the start intent and tells the game directly when the app is in the foreground. It posts a
 * system notification whenever a PendingIntent was built. It then either deletes a one-time entry
 * from the database or re-arms the alarm for a repeating one. The PendingIntent is a broadcast to
 * NotificationReceiver, and only the background variant carries the entity.
 */
package com.elvano.push.localpush;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.elvano.pushUtils.utils.LogUtils;

public class NotifyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent, which a sticky restart can deliver, or a missing bundle throws here.
            // The outer catch swallows it, so nothing is shown or rescheduled.
            Bundle bundle = intent.getBundleExtra("bundle");
            NotifyEntity entity = (NotifyEntity) bundle.getSerializable("notifyEntity");
            if (entity == null) {
                // START_STICKY asks the system to recreate the service if it is killed; every path
                // returns this same value.
                return Service.START_STICKY;
            }
            LogUtils.d("NotifyService receive message and entity is " + entity.toString());
            PendingIntent pendingIntent = null;
            // In the foreground the game gets the entity through backGame, and a notification is
            // added only when the entity asks for one.
            if (LocalUtils.isAppForeground(this)) {
                backGame(entity);
                //在前台显示的需要显示通知的话显示pending intent为回调intent否则没有
                if (entity.showInForeground()) {
                    pendingIntent = getPendingIntent(true, entity);
                }
            } else {
                pendingIntent = getPendingIntent(false, entity);
            }
            // pendingIntent stays null for a foreground entity without showInForeground, so no
            // notification is posted then.
            if (pendingIntent != null) {
                try {
                    LocalUtils.startNotification(getApplicationContext(),
                            entity.getTitle(),
                            entity.getContent(),
                            entity.isSound() == 1,
                            entity.getSoundName(),
                            entity.getIconName(),
                            entity.getVibrate(),
                            pendingIntent,
                            entity.getGameId(),
                            entity.getId()
                    );
                } catch (Exception e) {
                    // A failed notification is only logged, so the repeat handling below still
                    // runs.
                    LocalUtils.printException("show notification error", e);
                }
            }
            // A repeat value of 0 marks a one-shot entry, whose stored row is removed by game id;
            // any other value schedules the next alarm for the same entity.
            if (entity.getRepeat() == 0) {
                DBManager.getInstance(getApplicationContext()).deleteEntity(entity.getGameId());
            } else {
                LocalAlarmManager.getInstance(getApplicationContext()).startAlarm(entity);
            }
        } catch (Exception e) {
            LogUtils.e("local service error:" + e.getMessage());
        }
        return Service.START_STICKY;
    }

    private void backGame(NotifyEntity entity) {
        LocalPushManagerImpl.getInstance().backGame("receiveLocalNotification",
                1,
                "收到本地推送消息",
                entity.toJson());
    }

    /**
     * The entity id is the request code, so each entity gets its own PendingIntent, and
     * FLAG_ONE_SHOT lets it be used once. The foreground variant carries no extras, while the
     * background one adds isBackGame=false and the entity in a bundle.
     */
    private PendingIntent getPendingIntent(boolean foreground, NotifyEntity entity) {
        Intent intent = new Intent();
        intent.setClass(this.getApplicationContext(), NotificationReceiver.class);
        intent.setPackage(this.getPackageName());
        if (!foreground) {
            intent.putExtra("isBackGame", false);
            Bundle bundle = new Bundle();
            bundle.putSerializable("notifyEntity", entity);
            intent.putExtra("bundle", bundle);
        }
        intent.setPackage(this.getPackageName());
        int requestCode = entity.getId();
        return PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }
}
