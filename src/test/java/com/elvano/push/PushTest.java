/*
 * Runs the local push and FCM code end to end, the way the launcher and the system would. Each
 * test starts MainActivity as a fresh process would start it and feeds ULocalPushImpl maps shaped
 * like game input. It then drains background work with settle() before checking four things: the
 * push_info table in the yz_push database, the alarm and notification shadows, pending jobs, and
 * the JSON results logged under the PushCallback tag. Alarms are fired by hand, and the service
 * each one starts is then built and run. Every asynchronous call must be followed by settle()
 * before asserting, or the checks see stale state.
 */
package com.elvano.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.elvano.bcore.module.push.ulocalpush.ULocalPushImpl;
import com.elvano.push.fcm.FcmConfig;
import com.elvano.push.fcm.MyFirebaseMessagingService;
import com.elvano.push.localpush.*;
import com.google.firebase.messaging.RemoteMessage;
import com.wgame.resqrush.global.MainActivity;

import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

/** Local push and FCM jobs, run as the launcher and Android start them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * fireDate is given in epoch seconds, so this is one hour ahead; it is static, so every test
     * in the run shares the same instant, and the alarm is expected at FUTURE * 1000 ms.
     */
    private static final long FUTURE = System.currentTimeMillis() / 1000 + 3600;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ULocalPushImpl push = ULocalPushImpl.getInstance();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ActivityController<MainActivity> launcher;

    @Before
    public void setUp() throws Exception {
        // Every test begins from a launched activity, which resets the singletons and arms the
        // startup alarm and job that later tests inspect.
        launcher = launch(null);
    }

    /** Lets the push executor, db_thread and the main looper run until all are done. */
    private static void settle() throws Exception {
        // Each round queues a marker task on CustomExecutor and waits up to 5 s for it to count
        // down, ignoring a timeout, then idles every live looper to run posted callbacks; three
        // rounds let work that bounces between threads more than once finish.
        for (int i = 0; i < 3; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            CustomExecutor.getInstance().execute(latch::countDown);
            latch.await(5, TimeUnit.SECONDS);
            // Loopers whose thread has died are skipped.
            ShadowLooper.getAllLoopers().stream().filter(l -> l.getThread().isAlive()).forEach(l -> shadowOf(l).idle());
        }
    }

    /** Starts the launcher as a new process would: Robolectric keeps static fields, so the singletons go first. */
    private static ActivityController<MainActivity> launch(Intent intent) throws Exception {
        // Clearing each class's static instance field makes the next getInstance build a fresh
        // object for this launch; ULocalPushImpl is not in the list, so the push field keeps its
        // instance across launches.
        for (Class<?> c : List.of(DBManager.class, LocalPushManagerImpl.class, LocalAlarmManager.class)) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // intent is null for a plain launch; a non-null one, such as the activity a notification
        // tap opened, becomes the launching intent.
        var controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /**
     * Returns, in logging order, what follows the prefix in each matching message; for example,
     * prefix "addLocalNotification " on "addLocalNotification {...}" yields "{...}".
     */
    private static List<String> logged(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().filter(i -> i.msg.startsWith(prefix))
                .map(i -> i.msg.substring(prefix.length())).collect(Collectors.toList());
    }

    /** What reached the game (PushCallback's log) that starts with the prefix. */
    private static List<String> results(String prefix) {
        return logged("PushCallback", prefix);
    }

    private static String last(String type) {
        List<String> list = results(type + " ");
        // Gives null when nothing with that type was reported.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static Map<String, Object> entry(Object identifier, Object fireDate) {
        // Map.of is immutable and refuses null values, so it is copied into a HashMap and
        // identifier and fireDate, which tests pass as null, are put afterwards.
        Map<String, Object> map = new HashMap<>(Map.of("alertTitle", "Title " + identifier, "alertBody", "Body", "isSound", 1, "userInfo", "{\"level\":3}"));
        map.put("identifier", identifier);
        map.put("fireDate", fireDate);
        return map;
    }

    private void add(int... identifiers) {
        for (int identifier : identifiers) {
            push.addLocalNotification(entry(identifier, FUTURE));
        }
    }

    private SQLiteDatabase db() {
        return app.openOrCreateDatabase("yz_push", Context.MODE_PRIVATE, null);
    }

    private String rows() {
        // group_concat yields NULL on an empty table and ifnull turns that into "", so an empty
        // table reads "" and rows for games 7 and 8 read as space-separated ids.
        return DatabaseUtils.stringForQuery(db(), "SELECT ifnull(group_concat(game_id, ' '), '') FROM push_info", null);
    }

    private List<ScheduledAlarm> pushAlarms() {
        return alarmsFor(NotifyService.class);
    }

    private List<ScheduledAlarm> alarmsFor(Class<?> service) {
        // Push alarms and LocalAlarmService alarms are told apart only by the component class of
        // the intent saved in each PendingIntent.
        return shadowOf(alarms).getScheduledAlarms().stream().filter(a -> service.getName().equals(target(a.operation))).collect(Collectors.toList());
    }

    private static String target(PendingIntent intent) {
        return shadowOf(intent).getSavedIntent().getComponent().getClassName();
    }

    private static String texts(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    private static NotifyEntity entityOf(ScheduledAlarm alarm) {
        // The entity travels as a Serializable "notifyEntity" inside the "bundle" extra of the
        // alarm's intent.
        return (NotifyEntity) shadowOf(alarm.operation).getSavedIntent().getBundleExtra("bundle").getSerializable("notifyEntity");
    }

    /** Fires the alarm and runs the service it started. */
    private void fire(ScheduledAlarm alarm, Class<? extends Service> service) throws Exception {
        shadowOf(alarms).fireAlarm(alarm);
        settle();
        // fireAlarm only sends the PendingIntent and Robolectric merely records the started
        // service, so the service is built from that recorded intent and given one start with
        // startId 1.
        Robolectric.buildService(service, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        settle();
    }

    /** Adds pushes 7 and 8 (showType 1) and fires their alarms. */
    private void addAndDeliver(boolean background) throws Exception {
        var hidden = entry(8, FUTURE);
        // Push 8 gets showType 1, so the foreground case can expect no system notification for it,
        // while 7 keeps the default.
        hidden.put("showType", 1);
        add(7);
        push.addLocalNotification(hidden);
        settle();
        if (background) {
            // An empty running-process list makes the app look absent from the foreground, which
            // sends delivery down the background path.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        }
        for (ScheduledAlarm alarm : pushAlarms()) {
            fire(alarm, NotifyService.class);
        }
    }

    @Test
    public void addStoresRowArmsAlarmAndReportsUnderBothNames() throws Exception {
        // The misspelt entry point is called first, then the correct one, with the same identifier
        // 7. The first call reports under both names, and the repeat is answered with code -2
        // while only one row is stored.
        push.addLocalNotifcation(entry(7, FUTURE));
        add(7);
        settle();
        assertEquals("7", rows());
        var alarm = pushAlarms().get(0);
        assertEquals(FUTURE * 1000, alarm.getTriggerAtMs());
        // The entity's id is the row id, 1 here, separate from the game identifier 7.
        assertEquals(1, entityOf(alarm).getId());
        var added = results("addLocalNotifcation ").get(0);
        assertEquals(added, results("addLocalNotification ").get(0));
        assertTrue(added.startsWith("{\"code\":1,\"msg\":\"推送添加成功\",\"data\":{"));
        assertTrue(added.contains("\"identifier\":7") && added.contains("\"userInfo\":{\"level\":3}"));
        assertTrue(last("addLocalNotification").startsWith("{\"code\":-2,"));
    }

    @Test
    public void fetchReportsStoredEntityOrNone() throws Exception {
        add(7);
        // A string "7" finds the row stored for the integer 7; the unknown 8 gets code 0 with no
        // data field.
        push.fetchLocalNotification(entry("7", null));
        push.fetchLocalNotification(entry(8, null));
        settle();
        var fetched = results("fetchLocalNotification ");
        assertTrue(fetched.get(0).startsWith("{\"code\":1,\"msg\":\"本地有该推送\"") && fetched.get(0).contains("\"alertTitle\":\"Title 7\""));
        assertEquals("{\"code\":0,\"msg\":\"本地无该推送\"}", fetched.get(1));
    }

    @Test
    public void deleteRemovesRowAndAlarm() throws Exception {
        add(7, 8);
        push.deleteLocalNotification(entry(7, null));
        settle();
        assertEquals("8", rows());
        assertEquals(1, pushAlarms().size());
    }

    @Test
    public void deleteAllEmptiesTableAndAlarms() throws Exception {
        add(7, 8);
        // A null argument is accepted and clears every row and push alarm.
        push.deleteAllLocalNotifications(null);
        settle();
        assertEquals("", rows());
        assertTrue(pushAlarms().isEmpty());
    }

    @Test
    public void alarmInBackgroundPostsNotificationAndDropsOneShot() throws Exception {
        addAndDeliver(true);
        var n = shadowOf(notifications).getNotification(7);
        assertEquals("Title 7|Body", texts(n));
        // The notification uses the app icon and the "Program" channel with the default
        // notification sound and vibration, and a tap goes to NotificationReceiver.
        assertEquals(app.getApplicationInfo().icon, n.getSmallIcon().getResId());
        assertEquals("Program", n.getChannelId());
        var channel = notifications.getNotificationChannel("Program");
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), channel.getSound());
        assertTrue(channel.shouldVibrate());
        assertEquals(NotificationReceiver.class.getName(), target(n.contentIntent));
        // After delivery the table is empty, so the delivered rows are dropped.
        assertEquals("", rows());
    }

    @Test
    public void alarmInForegroundTellsGameAndNotifiesOnlyForShowType0() throws Exception {
        addAndDeliver(false);
        // In the foreground both pushes are reported to the game, but only 7, which left showType
        // at its default, also gets a system notification.
        assertEquals(2, results("receiveLocalNotification {\"code\":1,").size());
        assertNotNull(shadowOf(notifications).getNotification(7));
        assertNull(shadowOf(notifications).getNotification(8));
    }

    @Test
    public void tapOpensLauncherWhichReportsTheEntityColdAndWarm() throws Exception {
        addAndDeliver(true);
        // The tap reaches NotificationReceiver, which starts MainActivity; that intent is used
        // once for a cold launch and once as a new intent to the running launcher, and each
        // reports the entity.
        shadowOf(notifications).getNotification(7).contentIntent.send();
        settle();
        var open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        launch(open);
        launcher.newIntent(open);
        var reported = results("receiveLocalNotification {\"code\":1,");
        assertEquals(2, reported.size());
        assertTrue(reported.get(1).contains("\"alertTitle\":\"Title 7\""));
    }

    @Test
    public void launchArmsAlarmServiceWhichRearmsStoredPushesHourly() throws Exception {
        add(7);
        // fireDate 1 is one second after the epoch, long past, so after the alarm service runs
        // only 7 is left in the table.
        push.addLocalNotification(entry(8, 1));
        settle();
        // Cancelling the first push alarm means any push alarm found afterwards was armed by the
        // service.
        alarms.cancel(pushAlarms().get(0).operation);
        var start = alarmsFor(LocalAlarmService.class).get(0);
        // The launch arms LocalAlarmService to start within a second.
        assertTrue(start.getTriggerAtMs() - System.currentTimeMillis() <= 1000);
        fire(start, LocalAlarmService.class);
        assertEquals("7", rows());
        assertEquals(7, entityOf(pushAlarms().get(0)).getGameId());
        long next = alarmsFor(LocalAlarmService.class).get(0).getTriggerAtMs() - System.currentTimeMillis();
        // The service rearms itself an hour ahead; the 10 s lower margin leaves room for the time
        // the test itself takes.
        assertTrue(next > 3590_000 && next <= 3600_000);
    }

    @Test
    public void firstJobIsScheduledAndRearmsAndReschedules() throws Exception {
        add(7);
        settle();
        var jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job 10000 is scheduled with a 55-minute minimum latency.
        assertEquals(55 * 60 * 1000L, jobs.getPendingJob(10000).getMinLatencyMillis());
        jobs.cancelAll();
        // Both the job and the push alarm are cleared so that their reappearance can only come
        // from the job.
        alarms.cancel(pushAlarms().get(0).operation);
        var job = Robolectric.buildService(LocalAlarmJobService.class).create().get();
        // With null parameters, onStartJob still returns true, meaning the work continues off the
        // calling thread until settle() drains it.
        assertTrue(job.onStartJob(null));
        settle();
        assertEquals(7, entityOf(pushAlarms().get(0)).getGameId());
        assertTrue(jobs.getPendingJob(10000) != null && shadowOf(job).getIsJobFinished());
    }

    @Test
    public void stopForwardServiceLeavesForegroundAndStopsOnFirstStart() throws Exception {
        var info = app.getPackageManager().getServiceInfo(new android.content.ComponentName(app, StopForwardService.class), 0);
        // The manifest declares StopForwardService as a short foreground service.
        assertEquals(android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE, info.getForegroundServiceType());
        var controller = Robolectric.buildService(StopForwardService.class).create();
        ShadowService service = shadowOf(controller.get());
        Notification n = service.getLastForegroundNotification();
        // Creating the service alone already puts it in the foreground with an icon and a channel
        // that exists.
        assertTrue(n.getSmallIcon() != null && notifications.getNotificationChannel(n.getChannelId()) != null);
        assertFalse(service.isForegroundStopped());
        // The first start command leaves the foreground and stops the service itself.
        controller.startCommand(0, 1);
        assertTrue(service.isForegroundStopped() && service.isStoppedBySelf());
    }

    @Test
    public void olderDatabaseGainsMissingColumnsAndKeepsRows() throws Exception {
        // Builds a version-2 table with only id, game_id and title, holding one row for game 5;
        // launch then reopens the database so the upgrade runs.
        db().execSQL("CREATE TABLE push_info (id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER, title TEXT)");
        db().execSQL("INSERT INTO push_info (game_id, title) VALUES (5, 'Old')");
        db().setVersion(2);
        launch(null);
        push.fetchLocalNotification(entry(5, null));
        settle();
        var columns = db().rawQuery("SELECT * FROM push_info", null).getColumnNames();
        // After the upgrade the column set matches NotifyEntity.getColumn keys exactly.
        assertEquals(NotifyEntity.getColumn().keySet(), new HashSet<>(Arrays.asList(columns)));
        var old = last("fetchLocalNotification");
        // The old row comes back with its title, fireDate 0 and an empty userInfo object for the
        // columns it lacked.
        assertTrue(old.contains("\"alertTitle\":\"Old\"") && old.contains("\"fireDate\":0") && old.contains("\"userInfo\":{}"));
    }

    @Test
    public void badInputsGiveTheirResultCodes() throws Exception {
        // A null identifier and a string fireDate "5.0" each yield code -1, hence the count of 2;
        // push 9 is a valid add.
        push.addLocalNotification(entry(null, FUTURE));
        push.addLocalNotification(entry(7, "5.0"));
        add(9);
        push.fetchLocalNotification(entry("x", null));
        push.deleteLocalNotification(entry(null, null));
        settle();
        assertEquals(2, results("addLocalNotification {\"code\":-1,\"msg\":\"参数错误\",\"data\":{}}").size());
        assertEquals("{\"code\":0,\"msg\":\"参数有误\",\"data\":\"\"}", last("fetchLocalNotification"));
        // A null identifier on delete gets the same code 0 text as the non-numeric fetch "x".
        assertEquals(last("fetchLocalNotification"), last("deleteLocalNotification"));
        // The trigger aborts every insert, so adding 10 reaches the save-failure result with code
        // 0.
        db().execSQL("CREATE TRIGGER full BEFORE INSERT ON push_info BEGIN SELECT RAISE(ABORT, 'full'); END");
        add(10);
        settle();
        assertTrue(last("addLocalNotification").startsWith("{\"code\":0,\"msg\":\"保存失败\""));
    }

    @Test
    public void dayAndHourTimesAreTheNextWholePeriodAfterNow() {
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        // start is 50.5 h ago: getDayTime steps whole days from it to the first point after now,
        // 72 h; getHourTime on 90 minutes ago steps 2 hours to now plus 30 minutes; times already
        // ahead come back unchanged.
        long start = now - 50 * hour - 30 * 60_000L;
        assertEquals(start + 72 * hour, LocalUtils.getDayTime(start));
        assertEquals(now + hour / 2, LocalUtils.getHourTime(now - 90 * 60_000L));
        assertEquals(now + hour, LocalUtils.getDayTime(now + hour));
        assertEquals(now + hour, LocalUtils.getHourTime(now + hour));
    }

    /** An FCM message with a data part and, given a title, a notification part. */
    private static RemoteMessage message(String title, String msgId, String action) {
        Bundle bundle = new Bundle();
        Bundle data = new Bundle();
        data.putString("msgid", msgId);
        data.putString("action", action);
        bundle.putBundle("data", data);
        if (title != null) {
            bundle.putString("title", title);
            bundle.putString("body", "Body");
        }
        return new RemoteMessage(bundle);
    }

    private MyFirebaseMessagingService fcm() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @Test
    public void fcmDataMessageReachesGameListenerEvenWithBadAction() throws Exception {
        // Both messages carry only a data part: m1's action is JSON holding link_url, m2's is not
        // JSON and reaches the game as the raw string.
        fcm().onMessageReceived(message(null, "m1", "{\"action\":{\"link_url\":\"https://example.com\",\"type\":1}}"));
        fcm().onMessageReceived(message(null, "m2", "not json"));
        var results = logged("BCore", "onResult:receiveRemoteNotification    result:{\"code\":1,\"msg\":\"收到远程推送消息\",\"data\":{");
        assertTrue(results.get(0).contains("\"msgId\":\"m1\"") && results.get(0).contains("link_url"));
        assertTrue(results.get(1).contains("\"action\":\"not json\""));
        // MSG_ID holds the id of the last message received.
        assertEquals("m2", FcmConfig.MSG_ID);
        // m1 is marked read exactly once, and nothing follows "user id null" in that message.
        assertEquals(List.of(""), logged("yz_push", "readMsg m1 read, user id null"));
    }

    @Test
    public void fcmNotificationIsShownWithLabelFallbackUnlessShowType1() throws Exception {
        fcm().onMessageReceived(message("Hello", "m1", null));
        // An empty title falls back to "Program" on the second notification.
        fcm().onMessageReceived(message("", "m2", null));
        var posted = shadowOf(notifications).getAllNotifications();
        var n = posted.get(0);
        assertEquals("Hello|Body", texts(n));
        assertEquals("channel_id", n.getChannelId());
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), n.sound);
        assertEquals(MainActivity.class.getName(), target(n.contentIntent));
        assertEquals("Program|Body", texts(posted.get(1)));
        // Every tap on an FCM notification opens MainActivity directly.
        for (Notification tapped : posted) {
            tapped.contentIntent.send();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // With showType 1 stored in the yz_push preferences, m3 posts no notification, yet its id
        // is still recorded.
        app.getSharedPreferences("yz_push", Context.MODE_PRIVATE).edit().putInt("showType", 1).commit();
        fcm().onMessageReceived(message("Hello", "m3", null));
        assertEquals(2, shadowOf(notifications).size());
        assertEquals("m3", FcmConfig.MSG_ID);
    }

    @Test
    public void fcmNewTokenIsHandedToFcmManager() {
        fcm().onNewToken("token-1");
        // The new token is logged exactly once.
        assertEquals(1, logged("yz_push", "fcm token: token-1").size());
    }
}
