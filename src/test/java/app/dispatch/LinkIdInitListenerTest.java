/*
 * Robolectric tests for LinkIdInitListener, a runnable whose integer kind selects what it does
 * with its target object. Each test builds a target, runs one kind, and checks the fields,
 * callbacks and log lines that kind must leave. Kind 8 is instead built with a boolean. onWorker
 * runs a job on a separate single thread, and logged counts matching ShadowLog entries.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.StateSet;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.z_2;
import androidx.work.Worker;

import com.bytedance.sdk.openadsdk.core.rp.tV.EO;
import com.galratix.games.android.sdk.link.id.DmmGamesLinkIdSdkMainActivity;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.ump.ConsentInformation;
import com.google.gson.JsonObject;
import com.iab.omid.library.vungle.Omid;
import com.vungle.warren.o1_2;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import k9.h1_2;
import k9.i3_2;
import k9.k0_2;
import k9.y2_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LinkIdInitListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fresh listener is built per call, so a test that runs a kind twice shares only the target
     * between the runs.
     */
    private static void run(Object target, int kind) {
        new LinkIdInitListener(target, kind).run();
    }

    /**
     * get with a timeout rethrows a job's failure inside ExecutionException. It fails the test
     * after ten seconds instead of hanging, and shutdown lets the thread end afterwards.
     */
    private static void onWorker(Runnable job) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(job).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    /**
     * Matches tag, priority and exact message. Entries add up over a test's loop iterations, so
     * looped tests assert totals after the loop.
     */
    private static long logged(String tag, int priority, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.type == priority && l.msg.equals(message)).count();
    }

    @Test
    public void kind0TellsTheConsentListener() {
        int[] calls = new int[1];
        // The cast lets a lambda act as the consent success callback, which one run must call
        // exactly once.
        run((ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> calls[0]++, 0);
        assertEquals(1, calls[0]);
    }

    @Test
    public void kind1SetsTheDragStateIdle() {
        e1.d_2 drag = new e1.d_2();
        // Starting from 2, kind 1 must set a to 0 and pass 0 to the callback in b exactly once.
        drag.a = 2;
        List<Integer> told = new ArrayList<>();
        drag.b = told::add;
        run(drag, 1);
        assertEquals(0, drag.a);
        assertEquals(Arrays.asList(0), told);
    }

    @Test
    public void kind2LogsBeforeTheTimerTaskRuns() {
        e3.d_2 timer = new e3.d_2();
        timer.h = new d3.x_2("Timer");
        timer.c = "retry";
        // The task throws, yet the entry is still there. This shows the line, field c plus "
        // fired", is logged before the task runs.
        timer.d = () -> {
            throw new IllegalStateException("task failed");
        };
        assertThrows(IllegalStateException.class, () -> run(timer, 2));
        assertEquals(1, logged("Timer", Log.VERBOSE, "retry fired"));
    }

    @Test
    public void kind3FiresTheOneShotTimerAndDropsItsFuture() {
        int[] runs = new int[1];
        c3.d3_2 timer = new c3.d3_2();
        timer.h = new d3.x_2("Timer");
        timer.f = "ping";
        timer.g = (Runnable) () -> runs[0]++;
        // d holds any non-null object, which kind 3 must clear after running g once. It must also
        // log f plus " fired", here "ping fired".
        timer.d = new Object();
        run(timer, 3);
        assertEquals(1, runs[0]);
        assertNull(timer.d);
        assertEquals(1, logged("Timer", Log.VERBOSE, "ping fired"));
    }

    /**
     * Builds the kind 5 target: a non-empty list in a, the given Date in q.a.b, a yb.c_2 in k
     * whose counter b the tests read, and the test's executor in h.
     */
    private static gc.l_2 realtime(Date backoffEnd, ScheduledThreadPoolExecutor executor) {
        gc.l_2 handler = new gc.l_2();
        handler.a.add(new Object());
        handler.q.a.b = backoffEnd;
        handler.k = new yb.c_2();
        handler.h = executor;
        return handler;
    }

    @Test
    public void kind5FetchesTokenAndIdThenStopsTheAttempt() throws Exception {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // A Date of 0 lies in the past, so both steps run without a wait and k.b reaches 2.
        gc.l_2 handler = realtime(new Date(0), executor);
        run(handler, 5);
        // The two steps run on the executor in turn; each empty task queued behind one waits it out.
        for (int step = 0; step < 2; step++) {
            executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
        }
        assertEquals(2, ((yb.c_2) handler.k).b);
        assertFalse(handler.b);
        // shutdownNow returns the tasks that never started. An empty list shows that nothing was
        // left queued.
        assertTrue(executor.shutdownNow().isEmpty());
    }

    @Test
    public void kind5WaitsOutTheBackoffAndSkipsAWhileRunning() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        // With the Date an hour ahead, the first run queues one delayed task and does no step. The
        // second run finds b set and adds nothing, so the queue holds one task and k.b stays 0.
        gc.l_2 handler = realtime(new Date(System.currentTimeMillis() + 3_600_000), executor);
        run(handler, 5);
        run(handler, 5);
        assertTrue(handler.b);
        assertEquals(1, executor.getQueue().size());
        assertEquals(0, ((yb.c_2) handler.k).b);
        executor.shutdownNow();
    }

    /**
     * A proxy callback that always reports a created menu holding one "Share" item. Every other
     * method answers with prepared.
     */
    private static Window.Callback panel(boolean prepared) {
        return (Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCreatePanelMenu")) {
                        ((Menu) args[1]).add("Share");
                    }
                    return method.getName().equals("onCreatePanelMenu") || prepared;
                });
    }

    @Test
    public void kind6RebuildsTheMenuWithOneChangeSent() {
        int[] changes = new int[1];
        // Unprepared leaves the rebuilt menu empty, and prepared leaves only "Share", so "Old" is
        // dropped either way. In both cases the change callback in a fires once.
        for (boolean prepared : new boolean[]{true, false}) {
            k.y_2 bar = new k.y_2(context, panel(prepared));
            o.l_2 menu = (o.l_2) bar.q();
            menu.add("Old");
            changes[0] = 0;
            menu.a = () -> changes[0]++;
            run(bar, 6);
            assertEquals(prepared ? 1 : 0, menu.size());
            if (prepared) {
                assertEquals("Share", menu.getItem(0).getTitle().toString());
            }
            assertEquals(1, changes[0]);
        }
    }

    @Test
    public void kind7ThrowsOverTheLogoElseRepostsEvery3Seconds() {
        ActivityController<DmmGamesLinkIdSdkMainActivity> controller = Robolectric.buildActivity(DmmGamesLinkIdSdkMainActivity.class);
        // Creating the activity throws z_2 after its content, including splash_logo, is set. The
        // test then drives the half-built activity's splashStep by hand.
        assertThrows(z_2.class, controller::create);
        DmmGamesLinkIdSdkMainActivity activity = controller.get();
        assertNotNull(activity.findViewById(com.wgame.resqrush.global.R.id.splash_logo));
        assertThrows(NullPointerException.class, activity.splashStep::run);

        // Once the content no longer has the logo, each run reposts splashStep on mainHandler 3000
        // ms later. The loop checks two rounds by advancing the looper clock.
        activity.setContentView(new View(activity));
        activity.splashStep.run();
        for (int post = 0; post < 2; post++) {
            assertTrue(activity.mainHandler.hasCallbacks(activity.splashStep));
            assertEquals(SystemClock.uptimeMillis() + 3000L, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
    }

    @Test
    public void kind8StartsUploadProcessingWhateverTheFlag() throws Exception {
        i3_2 service = new i3_2(context);
        // Built with false, kind 8 must still set v to 1.
        onWorker(new LinkIdInitListener(new k9.s0_2(service), false));
        assertEquals(1, service.v);
    }

    /**
     * Builds the kind 9 target. The event carries 1234 in b and 500 in c, and reaches through
     * holder d a tracker whose h.d task holds the given FutureTask.
     */
    private static k9.z2_2 background(FutureTask<?> delayed) {
        k9.a3_2 task = new k9.a3_2();
        task.b = delayed;
        y2_2 tracker = new y2_2();
        tracker.h = new com.google.android.gms.internal.ads.e4_2();
        tracker.h.d = task;
        h1_2 root = new h1_2();
        root.k = new k0_2();
        tracker.b = root;
        m_2 holder = new m_2();
        holder.d = tracker;
        k9.z2_2 event = new k9.z2_2();
        event.d = holder;
        event.b = 1234L;
        event.c = 500L;
        return event;
    }

    @Test
    public void kind9RecordsTheAppGoingToTheBackgroundAsConfigured() throws Exception {
        // Unconfigured, the delayed task is cancelled and h.c takes the event's 500. Configured
        // with w_2.A0, the task survives and h.c stays 0. Both runs log going to the background,
        // and only one logs the _ab event and the backgrounded time.
        for (boolean configured : new boolean[]{false, true}) {
            FutureTask<?> delayed = new FutureTask<>(() -> null);
            k9.z2_2 event = background(delayed);
            y2_2 tracker = (y2_2) event.d.d;
            ((h1_2) tracker.b).i.a = configured;
            if (configured) {
                ((h1_2) tracker.b).i.b.add(k9.w_2.A0);
            }
            onWorker(() -> run(event, 9));
            assertTrue(tracker.f);
            assertTrue(tracker.H0().v.b);
            assertEquals(!configured, delayed.isCancelled());
            assertEquals(configured ? 0L : 500L, tracker.h.c);
        }
        assertEquals(2, logged("FA", Log.VERBOSE, "Application going to the background"));
        assertEquals(1, logged("FA", Log.VERBOSE, "Logging event: origin=auto, name=_ab, timestamp=1234, params=Bundle[{}]"));
        assertEquals(1, logged("FA", Log.DEBUG, "Application backgrounded at: timestamp_millis, 1234"));
    }

    @Test
    public void kind10BuildsTheUploadComponentsAndKeepsTheFirstOpenTime() throws Exception {
        i3_2 service = new i3_2(context);
        service.b = new k9.y0_2();
        // The first run must fill all seven component fields, set o, hand b to K().f, store a
        // positive time in k.i and set v to 1.
        onWorker(() -> run(service, 10));
        assertFalse(Arrays.asList(service.m, service.d, service.k, service.h, service.j, service.g, service.f).contains(null));
        assertTrue(service.o);
        assertSame(service.b, service.K().f);
        assertTrue(service.k.i.a() > 0L);
        assertEquals(1, service.v);

        // With the time set to 42 and a k_2 built on the service, a second run must keep 42 and
        // log the "Not all upload components initialized, 11, 10" error once.
        service.k.i.b(42L);
        new k9.k_2(service);
        onWorker(() -> run(service, 10));
        assertEquals(42L, service.k.i.a());
        assertEquals(1, logged("FA", Log.ERROR, "Not all upload components initialized, 11, 10"));
    }

    @Test
    public void kind11RegistersTheTriggerOnANewThreadOnlyWhenEligible() throws Exception {
        for (long eligible : new long[]{1L, 0L}) {
            h1_2 root = new h1_2();
            root.n = new k9.o3_2();
            // With 1 in n.a, the await on r.a must succeed within ten seconds. With 0, it must
            // fail when checked without waiting, and the run must log the not-eligible warning.
            root.n.a = eligible;
            root.r = new k9.w1_2();
            root.k = new k0_2();
            onWorker(() -> run(root, 11));
            assertEquals(eligible == 1L, root.r.a.await(eligible == 1L ? 10 : 0, TimeUnit.SECONDS));
            assertEquals(eligible == 1L ? 0 : 1, logged("FA", Log.WARN, "registerTrigger called but app not eligible"));
        }
    }

    @Test
    public void kind12HandsTheWorkOutcomeToTheFuture() {
        o2.l_2 result = new o2.l_2();
        // A returned result must land in h.a. A thrown Error must land in h.b and leave h.a null.
        Worker done = new Worker() {
            @Override
            public o2.l_2 doWork() {
                return result;
            }
        };
        Worker failing = new Worker() {
            @Override
            public o2.l_2 doWork() {
                throw new OutOfMemoryError("work failed");
            }
        };
        run(done, 12);
        run(failing, 12);
        assertSame(result, done.h.a);
        assertTrue(failing.h.b instanceof OutOfMemoryError);
        assertNull(failing.h.a);
    }

    /**
     * Builds the kind 13 target from the current and last positions, with g, i and d fixed at 400,
     * 100 and 5000.
     */
    private static EO player(long position, long lastPosition) {
        EO eo = new EO();
        eo.a = new Object();
        eo.b = position;
        eo.c = true;
        eo.h = lastPosition;
        eo.g = 400L;
        eo.i = 100L;
        eo.d = 5000L;
        return eo;
    }

    @Test
    public void kind13ReportsAStalledPlayerAsBuffering() {
        EO eo = player(1000L, 1000L);
        // With equal positions, g grows by i from 400 to 500 and f turns true. One [701, 800] goes
        // to m and nothing to n, while h keeps 1000.
        run(eo, 13);
        assertEquals("[701, 800] 1 0", Arrays.toString(eo.m.get(0)) + " " + eo.m.size() + " " + eo.n.size());
        assertTrue(eo.f);
        assertEquals(500L, eo.g);
        assertEquals(1000L, eo.h);
    }

    @Test
    public void kind13EndsBufferingOnMovementAndStopsPollingWhenFinished() {
        EO eo = player(1500L, 1000L);
        eo.f = true;
        eo.g = 300L;
        eo.j = new Handler(Looper.getMainLooper());
        // The instance is kept so the test can check that this same runnable is reposted on j.
        LinkIdInitListener poll = new LinkIdInitListener(eo, 13);
        poll.run();
        // With the position moved from 1000 to 1500, m gets [702, 800] and n gets the position
        // with d. The 300 in g moves to k with l at 1, g resets, h takes 1500, f clears and the
        // poll is reposted.
        assertEquals("[702, 800] [1500, 5000] buffered 300 in 1, stall 0, last 1500",
                Arrays.toString(eo.m.get(0)) + " " + Arrays.toString(eo.n.get(0)) + " buffered " + eo.k + " in " + eo.l
                        + ", stall " + eo.g + ", last " + eo.h);
        assertFalse(eo.f);
        assertTrue(eo.j.hasCallbacks(poll));

        eo.j.removeCallbacks(poll);
        // With e set, the run adds d twice, [5000, 5000], to n and does not repost.
        eo.e = true;
        poll.run();
        assertEquals("[5000, 5000]", Arrays.toString(eo.n.get(1)));
        assertFalse(eo.j.hasCallbacks(poll));
    }

    @Test
    public void kind14ClearsThePendingHoverAndRefreshesTheDrawableState() {
        p.z0_2 list = new p.z0_2(context);
        StateListDrawable background = new StateListDrawable();
        list.setBackground(background);
        // Kind 14 must clear o. Before the run the background's state lacks pressed although the
        // view is pressed, and after it, it matches.
        list.o = new Object();
        list.setPressed(true);
        int[] pressed = {android.R.attr.state_pressed};
        assertFalse(StateSet.stateSetMatches(pressed, background.getState()));
        run(list, 14);
        assertNull(list.o);
        assertTrue(StateSet.stateSetMatches(pressed, background.getState()));
    }

    @Test
    public void kind15ShowsTheOverflowMenu() {
        Toolbar toolbar = new Toolbar(context);
        toolbar.getMenu().add("Settings");
        run(toolbar, 15);
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }

    @Test
    public void kind16ForceReleasesAHeldWakeLock() {
        // Both two holds and none must end unheld. Only one of the two runs logs the force-release
        // error, which carries the tag.
        for (int holds : new int[]{2, 0}) {
            p9.a_2 lock = new p9.a_2();
            lock.j = "tag";
            lock.c = holds;
            run(lock, 16);
            assertFalse(lock.b());
        }
        assertEquals(1, logged("WakeLock", Log.ERROR, "tag ** IS FORCE-RELEASED ON TIMEOUT **"));
    }

    @Test
    public void kind17ActivatesMeasurementAndSendsOneSessionEvent() {
        rg.a_2 helper = new rg.a_2();
        helper.b = new AtomicReference<>(context);
        // Even when run twice, kind 17 must record a single event with a of 15, whose payload is
        // true under the key from sc.a_2.c(3).
        run(helper, 17);
        run(helper, 17);
        assertTrue(Omid.isActive());
        assertEquals(1, o1_2.b().c.size());
        assertEquals(15, o1_2.b().c.get(0).a);
        JsonObject payload = o1_2.b().c.get(0).c;
        assertTrue(payload.get(sc.a_2.c(3)).getAsBoolean());
    }

    /**
     * Adds to pool.d a connection whose nanoTime stamp o lies idleNanos in the past, with a fresh
     * socket.
     */
    private static ul.c_2 connection(rl.h_2 pool, long idleNanos) {
        ul.c_2 connection = new ul.c_2();
        connection.o = System.nanoTime() - idleNanos;
        connection.e = new Socket();
        pool.d.add(connection);
        return connection;
    }

    @Test
    public void kind18WaitsOnAConnectionInUseThenEvictsItAndEndsOnAnEmptyPool() throws Exception {
        rl.h_2 pool = new rl.h_2();
        pool.a = 5;
        // b is 60 s in nanoseconds, and the connection's stamp is 120 s old.
        pool.b = 60_000_000_000L;
        pool.f = true;
        ul.c_2 connection = connection(pool, 120_000_000_000L);
        Object call = new Object();
        // While this live weak reference stays, the cleanup thread must keep running and leave the
        // socket open.
        connection.p.add(new WeakReference<>(call));
        Thread cleanup = new Thread(new LinkIdInitListener(pool, 18));
        cleanup.start();
        cleanup.join(300);
        assertTrue(cleanup.isAlive());
        assertFalse(connection.e.isClosed());
        // Clearing the references and notifying under the pool's lock wakes the thread. It then
        // closes the socket, empties d, clears f and ends.
        synchronized (pool) {
            connection.p.clear();
            pool.notifyAll();
        }
        cleanup.join(10_000);
        assertFalse(cleanup.isAlive());
        assertTrue(connection.e.isClosed());
        assertTrue(pool.d.isEmpty());
        assertFalse(pool.f);
        // Keeps call strongly reachable until here, so the weak reference could not be cleared by
        // the collector before the test clears it.
        assertNotNull(call);

        // On an empty pool, kind 18 returns on the test thread and still clears f.
        pool.f = true;
        run(pool, 18);
        assertFalse(pool.f);
    }

    @Test
    public void kinds19And20RunTheirActions() {
        sg.t_2 target = new sg.t_2();
        r2.d_2 holder = new r2.d_2();
        // Kind 19 on the holder and kind 20 on its target must each raise one of the target's
        // counters, a and c, to 1.
        holder.d = target;
        run(holder, 19);
        run(target, 20);
        assertEquals(1, target.a);
        assertEquals(1, target.c);
    }

    /**
     * The list records each scroll amount and collects animation posts instead of running them.
     * The helper gets f 16 ms back, g -1, h 0.5, d 10 and q set.
     */
    private static w0.e_2 autoScroll(List<Integer> scrolled, List<Runnable> frames, Context context) {
        p.z0_2 list = new p.z0_2(context) {
            @Override
            public boolean canScrollList(int direction) {
                return true;
            }

            @Override
            public void scrollListBy(int y) {
                scrolled.add(y);
            }

            @Override
            public void postOnAnimation(Runnable action) {
                frames.add(action);
            }
        };
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long now = AnimationUtils.currentAnimationTimeMillis();
        w0.e_2 helper = new w0.e_2();
        helper.d = list;
        helper.s = list;
        helper.b = new w0.a_2();
        helper.b.f = now - 16L;
        helper.b.g = -1L;
        helper.b.h = 0.5F;
        helper.b.d = 10F;
        helper.q = true;
        return helper;
    }

    @Test
    public void kind21ScrollsTheListAndRepostsOnTheNextFrame() {
        List<Integer> scrolled = new ArrayList<>();
        List<Runnable> frames = new ArrayList<>();
        LinkIdInitListener job = new LinkIdInitListener(autoScroll(scrolled, frames, context), 21);
        job.run();
        // One run scrolls once by 160 and posts the same job for the next animation frame.
        assertEquals(Arrays.asList(160), scrolled);
        assertEquals(Arrays.asList(job), frames);
    }

    @Test
    public void kind21StopsAfterTheRampDownAndNeedsAStart() {
        List<Integer> scrolled = new ArrayList<>();
        w0.e_2 stopped = autoScroll(scrolled, new ArrayList<>(), context);
        // With g 50 ms back, the run must clear q. With f at 0, the run must throw, and neither
        // helper scrolls.
        stopped.b.g = AnimationUtils.currentAnimationTimeMillis() - 50L;
        run(stopped, 21);
        assertFalse(stopped.q);

        w0.e_2 unstarted = autoScroll(scrolled, new ArrayList<>(), context);
        unstarted.b.f = 0L;
        assertThrows(RuntimeException.class, () -> run(unstarted, 21));
        assertTrue(scrolled.isEmpty());
    }

    /**
     * Creates an in-memory database with three log rows, two of them invalidated = 1, and sets the
     * tracker's flag d to true.
     */
    private static y1.c_2 invalidationTracker() {
        SQLiteDatabase database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE room_table_modification_log(id INTEGER, invalidated INTEGER)");
        database.execSQL("INSERT INTO room_table_modification_log VALUES (?, ?), (?, ?), (?, ?)",
                new Object[]{1, 1, 2, 0, 3, 1});
        y1.c_2 tracker = new y1.c_2(new y1.f_2(database));
        tracker.d.set(true);
        return tracker;
    }

    private static long invalidated(y1.c_2 tracker) {
        return DatabaseUtils.queryNumEntries(tracker.c.c.getWritableDatabase().c,
                "room_table_modification_log", "invalidated = ?", new String[]{"1"});
    }

    @Test
    public void kind22ResetsTheInvalidatedRows() {
        y1.c_2 tracker = invalidationTracker();
        // Kind 22 must clear d and reset both invalidated rows.
        run(tracker, 22);
        assertFalse(tracker.d.get());
        assertEquals(0L, invalidated(tracker));
    }

    @Test
    public void kind22SkipsAClosedDatabaseAndAClearedFlag() {
        // With d already false, both invalidated rows stay. With the database closed, d stays
        // true.
        y1.c_2 cleared = invalidationTracker();
        cleared.d.set(false);
        run(cleared, 22);
        assertEquals(2L, invalidated(cleared));

        y1.c_2 closed = invalidationTracker();
        closed.c.c.getWritableDatabase().c.close();
        run(closed, 22);
        assertTrue(closed.d.get());
    }

    @Test
    public void kind23FailsAPendingCallOnceAndLeavesAnAnsweredOne() {
        TaskCompletionSource<Object> pending = new TaskCompletionSource<>();
        // Running twice on a pending source fails it once with an IOException "TIMEOUT". "No
        // response" is logged once across all three runs, and the answered source keeps "ok".
        run(pending, 23);
        run(pending, 23);
        assertTrue(pending.getTask().getException() instanceof IOException);
        assertEquals("TIMEOUT", pending.getTask().getException().getMessage());
        TaskCompletionSource<Object> answered = new TaskCompletionSource<>();
        answered.setResult("ok");
        run(answered, 23);
        assertEquals("ok", answered.getTask().getResult());
        assertEquals(1, logged("Rpc", Log.WARN, "No response"));
    }

    private y8.e_2 appSetIdStore(Long lastUsedDaysAgo) {
        SharedPreferences.Editor editor = y8.e_2.t(context).edit().clear().putString("app_set_id", "id");
        if (lastUsedDaysAgo != null) {
            editor.putLong("app_set_id_last_used_time", System.currentTimeMillis() - lastUsedDaysAgo * 86_400_000L);
        }
        editor.commit();
        y8.e_2 store = new y8.e_2();
        store.c = context;
        return store;
    }

    @Test
    public void kind24RemovesAnExpiredAppSetIdAndKeepsOneWithoutTimeOrStillFresh() {
        for (Long daysAgo : new Long[]{400L, null, 1L}) {
            run(appSetIdStore(daysAgo), 24);
            // Only 400 days, above the 390 used here, clears the preferences. No time, and one
            // day, keep them.
            assertEquals(daysAgo != null && daysAgo > 390L, y8.e_2.t(context).getAll().isEmpty());
        }
    }

    @Test
    public void defaultKindRevealsTheLoaderViewUnlessSuppressed() {
        for (boolean suppressed : new boolean[]{false, true}) {
            zg.a_2 loader = new zg.a_2();
            loader.m = suppressed;
            loader.n.f.j = new View(context);
            loader.n.f.j.setVisibility(View.INVISIBLE);
            // Kind 25 must set l and show the view unless m is set.
            run(loader, 25);
            assertTrue(loader.l);
            assertEquals(suppressed ? View.INVISIBLE : View.VISIBLE, loader.n.f.j.getVisibility());
        }
    }
}
