package com.elvano.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.elvano.push.localpush.CustomExecutor;
import com.elvano.push.localpush.DBManager;
import com.elvano.push.localpush.LocalAlarmManager;
import com.elvano.push.localpush.LocalPushManagerImpl;
import com.elvano.push.localpush.NotifyEntity;
import com.wgame.resqrush.global.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The host's part in the push tests: launcher, threads, database, alarms and the game's log. */
final class PushTestSupport {
    static final long FUTURE = System.currentTimeMillis() / 1000 + 3600;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Robolectric keeps static fields between tests: drop the singletons holding an old context. */
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{DBManager.class, LocalPushManagerImpl.class, LocalAlarmManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Lets the push executor, db_thread and the main looper run until all are done. */
    static void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            CustomExecutor.getInstance().execute(latch::countDown);
            latch.await(5, TimeUnit.SECONDS);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
        }
    }

    static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return launcher;
    }

    /** What reached the game: "type json" per PushCallback call. */
    static List<String> callbacks() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushCallback")) {
            list.add(item.msg);
        }
        return list;
    }

    static String last(String type) {
        String found = null;
        for (String s : callbacks()) {
            if (s.startsWith(type + " ")) {
                found = s;
            }
        }
        return found;
    }

    static Map<String, Object> entry(int identifier, long fireDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("identifier", identifier);
        map.put("alertTitle", "Title " + identifier);
        map.put("alertBody", "Body");
        map.put("isSound", 1);
        map.put("userInfo", "{\"level\":3}");
        map.put("fireDate", fireDate);
        return map;
    }

    static Map<String, Object> id(Object identifier) {
        Map<String, Object> map = new HashMap<>();
        map.put("identifier", identifier);
        return map;
    }

    static SQLiteDatabase db() {
        return app().openOrCreateDatabase("yz_push", Context.MODE_PRIVATE, null);
    }

    /** game_id of each push_info row, in order. */
    static String rows() {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = db().rawQuery("SELECT game_id FROM push_info ORDER BY game_id", null)) {
            while (c.moveToNext()) {
                sb.append(c.getInt(0)).append(' ');
            }
        }
        return sb.toString().trim();
    }

    /** The alarms whose intent starts the given service class. */
    static List<ScheduledAlarm> alarmsFor(Class<?> service) {
        List<ScheduledAlarm> list = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Intent saved = shadowOf(alarm.operation).getSavedIntent();
            if (saved.getComponent() != null && saved.getComponent().getClassName().equals(service.getName())) {
                list.add(alarm);
            }
        }
        return list;
    }

    static NotifyEntity entityOf(ScheduledAlarm alarm) {
        return (NotifyEntity) shadowOf(alarm.operation).getSavedIntent().getBundleExtra("bundle").getSerializable("notifyEntity");
    }

    static AlarmManager alarmManager() {
        return (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
    }

    /** Fires the alarm as Android would and returns the service start it made. */
    static Intent fire(ScheduledAlarm alarm) {
        shadowOf(alarmManager()).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedService();
    }
}
