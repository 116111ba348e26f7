package com.elvano.push;

import static com.elvano.push.PushTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Looper;

import com.elvano.bcore.module.push.ulocalpush.ULocalPushImpl;
import com.elvano.push.localpush.LocalAlarmJobService;
import com.elvano.push.localpush.LocalAlarmService;
import com.elvano.push.localpush.LocalUtils;
import com.elvano.push.localpush.NotificationReceiver;
import com.elvano.push.localpush.NotifyEntity;
import com.elvano.push.localpush.NotifyService;
import com.elvano.push.localpush.StopForwardService;
import com.wgame.resqrush.global.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private final ULocalPushImpl push = ULocalPushImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Fires the push's alarm and runs NotifyService with the intent it started. */
    private void deliver(int identifier) throws Exception {
        for (ScheduledAlarm alarm : alarmsFor(NotifyService.class)) {
            if (entityOf(alarm).getGameId() == identifier) {
                Robolectric.buildService(NotifyService.class, fire(alarm)).create().startCommand(0, 1);
            }
        }
        settle();
    }

    private void background() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(new ArrayList<>());
    }

    @Test
    public void addStoresRowArmsAlarmAndReportsUnderBothNames() throws Exception {
        launch(null);
        push.addLocalNotifcation(entry(7, FUTURE));
        settle();
        assertEquals("7", rows());
        ScheduledAlarm alarm = alarmsFor(NotifyService.class).get(0);
        assertEquals(FUTURE * 1000, alarm.getTriggerAtMs());
        assertEquals(1, entityOf(alarm).getId());
        for (String type : new String[]{"addLocalNotifcation", "addLocalNotification"}) {
            assertTrue(last(type).contains("{\"code\":1,\"msg\":\"推送添加成功\",\"data\":{"));
            assertTrue(last(type).contains("\"identifier\":7") && last(type).contains("\"userInfo\":{\"level\":3}"));
        }
        push.addLocalNotification(entry(7, FUTURE));
        settle();
        assertTrue(last("addLocalNotification").contains("\"code\":-2"));
        assertEquals(1, alarmsFor(NotifyService.class).size());
    }

    @Test
    public void fetchReportsStoredEntityOrNone() throws Exception {
        launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        settle();
        push.fetchLocalNotification(id("7"));
        settle();
        assertTrue(last("fetchLocalNotification").contains("\"code\":1,\"msg\":\"本地有该推送\""));
        assertTrue(last("fetchLocalNotification").contains("\"alertTitle\":\"Title 7\""));
        push.fetchLocalNotification(id(8));
        settle();
        assertEquals("fetchLocalNotification {\"code\":0,\"msg\":\"本地无该推送\"}", last("fetchLocalNotification"));
    }

    @Test
    public void deleteRemovesRowAndAlarm() throws Exception {
        launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        push.addLocalNotification(entry(8, FUTURE));
        settle();
        push.deleteLocalNotification(id(7));
        settle();
        assertEquals("8", rows());
        assertEquals(1, alarmsFor(NotifyService.class).size());
        assertEquals(8, entityOf(alarmsFor(NotifyService.class).get(0)).getGameId());
    }

    @Test
    public void deleteAllEmptiesTableAndAlarms() throws Exception {
        launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        push.addLocalNotification(entry(8, FUTURE));
        settle();
        push.deleteAllLocalNotifications(null);
        settle();
        assertEquals("", rows());
        assertTrue(alarmsFor(NotifyService.class).isEmpty());
    }

    @Test
    public void alarmInBackgroundPostsNotificationAndDropsOneShot() throws Exception {
        launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        settle();
        background();
        deliver(7);
        Notification n = shadowOf(notifications()).getNotification(7);
        assertEquals("Title 7", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app().getApplicationInfo().icon, n.getSmallIcon().getResId());
        assertEquals("Program", n.getChannelId());
        NotificationChannel channel = notifications().getNotificationChannel("Program");
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), channel.getSound());
        assertTrue(channel.shouldVibrate());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals("", rows());
        assertNull(last("receiveLocalNotification"));
    }

    @Test
    public void alarmInForegroundTellsGameAndNotifiesOnlyForShowType0() throws Exception {
        launch(null);
        Map<String, Object> hidden = entry(8, FUTURE);
        hidden.put("showType", 1);
        push.addLocalNotification(entry(7, FUTURE));
        push.addLocalNotification(hidden);
        settle();
        deliver(7);
        deliver(8);
        assertTrue(last("receiveLocalNotification").contains("\"identifier\":8"));
        assertEquals(2, callbacks().stream().filter(s -> s.startsWith("receiveLocalNotification {\"code\":1")).count());
        assertNotNull(shadowOf(notifications()).getNotification(7));
        assertNull(shadowOf(notifications()).getNotification(8));
    }

    @Test
    public void tapOpensLauncherWhichReportsTheEntityColdAndWarm() throws Exception {
        ActivityController<MainActivity> launcher = launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        settle();
        background();
        deliver(7);
        shadowOf(notifications()).getNotification(7).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        launch(open);
        assertTrue(last("receiveLocalNotification").contains("\"alertTitle\":\"Title 7\""));
        launcher.newIntent(open);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, callbacks().stream().filter(s -> s.startsWith("receiveLocalNotification {\"code\":1")).count());
    }

    @Test
    public void resumeArmsAlarmServiceWhichRearmsStoredPushes() throws Exception {
        ActivityController<MainActivity> launcher = launch(null);
        push.addLocalNotification(entry(7, FUTURE));
        push.addLocalNotification(entry(8, 1));
        settle();
        alarmManager().cancel(alarmsFor(NotifyService.class).get(0).operation);
        for (ScheduledAlarm alarm : alarmsFor(LocalAlarmService.class)) {
            alarmManager().cancel(alarm.operation);
        }
        launcher.pause().resume();
        settle();
        ScheduledAlarm start = alarmsFor(LocalAlarmService.class).get(0);
        assertTrue(start.getTriggerAtMs() - System.currentTimeMillis() <= 1000);
        Robolectric.buildService(LocalAlarmService.class, fire(start)).create().startCommand(0, 1);
        settle();
        assertEquals("7", rows());
        assertEquals(7, entityOf(alarmsFor(NotifyService.class).get(0)).getGameId());
        long next = alarmsFor(LocalAlarmService.class).get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(next > 3590_000 && next <= 3600_000);
    }

    @Test
    public void firstJobIsScheduledOnceAndRearmsAndReschedules() throws Exception {
        launch(null).pause().resume();
        push.addLocalNotification(entry(7, FUTURE));
        settle();
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, jobs.getAllPendingJobs().size());
        assertEquals(55 * 60 * 1000L, jobs.getPendingJob(10000).getMinLatencyMillis());
        jobs.cancelAll();
        alarmManager().cancel(alarmsFor(NotifyService.class).get(0).operation);
        LocalAlarmJobService job = Robolectric.buildService(LocalAlarmJobService.class).create().get();
        assertTrue(job.onStartJob(null));
        settle();
        assertEquals(7, entityOf(alarmsFor(NotifyService.class).get(0)).getGameId());
        assertNotNull(jobs.getPendingJob(10000));
        assertTrue(shadowOf(job).getIsJobFinished());
    }

    @Test
    public void olderDatabaseGainsMissingColumnsAndKeepsRows() throws Exception {
        try (android.database.sqlite.SQLiteDatabase old = db()) {
            old.execSQL("CREATE TABLE push_info (id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER, title TEXT, "
                    + "content TEXT, is_sound INTEGER, user_info TEXT, fire_date INTEGER, is_repeat INTEGER)");
            old.execSQL("INSERT INTO push_info (game_id, title, content, is_sound, user_info, fire_date, is_repeat) "
                    + "VALUES (5, 'Old', 'Body', 0, '', 0, 0)");
            old.setVersion(2);
        }
        launch(null);
        Set<String> columns = new HashSet<>();
        try (Cursor c = db().rawQuery("SELECT * FROM push_info", null)) {
            columns.addAll(java.util.Arrays.asList(c.getColumnNames()));
        }
        assertEquals(NotifyEntity.getColumn().keySet(), columns);
        assertEquals(3, db().getVersion());
        push.fetchLocalNotification(id(5));
        settle();
        assertTrue(last("fetchLocalNotification").contains("\"alertTitle\":\"Old\""));
        assertTrue(last("fetchLocalNotification").contains("\"showType\":0"));
    }

    @Test
    public void stopForwardServiceLeavesForegroundAndStopsOnFirstStart() {
        ServiceController<StopForwardService> controller = Robolectric.buildService(StopForwardService.class).create();
        Service service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertFalse(shadowOf(service).isForegroundStopped());
        controller.startCommand(0, 1);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void badInputsGiveTheirResultCodes() throws Exception {
        launch(null);
        Map<String, Object> missing = entry(7, FUTURE);
        missing.remove("alertBody");
        push.addLocalNotification(missing);
        Map<String, Object> text = entry(7, FUTURE);
        text.put("fireDate", "5.0");
        push.addLocalNotification(text);
        Map<String, Object> badInfo = entry(9, FUTURE);
        badInfo.put("userInfo", "not json");
        push.addLocalNotification(badInfo);
        push.fetchLocalNotification(id("x"));
        push.deleteLocalNotification(id(null));
        settle();
        String error = "{\"code\":-1,\"msg\":\"参数错误\",\"data\":{}}";
        assertEquals(2, callbacks().stream().filter(s -> s.equals("addLocalNotification " + error)).count());
        assertTrue(last("addLocalNotification").contains("\"userInfo\":{}"));
        assertEquals("fetchLocalNotification {\"code\":0,\"msg\":\"参数有误\",\"data\":\"\"}", last("fetchLocalNotification"));
        assertEquals("deleteLocalNotification {\"code\":0,\"msg\":\"参数有误\",\"data\":\"\"}", last("deleteLocalNotification"));
        db().execSQL("CREATE TRIGGER no_insert BEFORE INSERT ON push_info BEGIN SELECT RAISE(ABORT, 'full'); END");
        push.addLocalNotification(entry(10, FUTURE));
        settle();
        assertTrue(last("addLocalNotification").startsWith("addLocalNotification {\"code\":0,\"msg\":\"保存失败\""));
    }

    @Test
    public void dayAndHourTimesAreNextWholePeriodAfterNow() {
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        long start = now - 2 * 24 * hour - 150 * 60_000L;
        assertEquals(start + 3 * 24 * hour, LocalUtils.getDayTime(start));
        assertEquals(now - 90 * 60_000L + 2 * hour, LocalUtils.getHourTime(now - 90 * 60_000L));
        assertEquals(now + hour, LocalUtils.getDayTime(now + hour));
        assertEquals(now + hour, LocalUtils.getHourTime(now + hour));
    }
}
