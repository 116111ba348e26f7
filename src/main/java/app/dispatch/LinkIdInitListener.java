/*
 * Packs many unrelated small tasks into one Runnable. The int kind fixed at construction selects a
 * branch of run(), and target holds the object that the branch casts to its own type and acts on.
 * Most branches are one-shot callbacks or timeouts. Some repeat by reposting this same instance or
 * by looping: playback polling (13), list auto-scroll (21) and connection-pool cleanup (18). Kind
 * 22 reads modification-log ids through syncInvalidation, which calls collectInvalidatedIds.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.work.Worker;

import c3.d3_2;

import com.bytedance.sdk.openadsdk.core.rp.tV.EO;
import com.galratix.games.android.sdk.link.id.DmmGamesLinkIdSdkMainActivity;
import com.google.android.gms.internal.ads.e4_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.gson.JsonObject;
import com.iab.omid.library.vungle.Omid;
import com.vungle.warren.o1_2;
import com.wgame.resqrush.global.R;

import app.dispatch.m_2;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import k9.a3_2;
import k9.g1_2;
import k9.h1_2;
import k9.i3_2;
import k9.o3_2;
import k9.r3_2;
import k9.u2_2;
import k9.w1_2;
import k9.y2_2;
import k9.z2_2;

import sandbox.SandboxLoginTask;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on {@code target}.
 */
public final class LinkIdInitListener implements Runnable {
    /**
     * Chooses the branch of run(). Any value outside 0 to 24 falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so a target of the wrong type for the kind
     * fails with ClassCastException.
     */
    public Object target;

    public LinkIdInitListener(int kind) {
        this.kind = kind;
    }

    public LinkIdInitListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public LinkIdInitListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always selects kind 8, whatever the flag.
     */
    public LinkIdInitListener(k9.s0_2 target, boolean flag) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Reads every row of room_table_modification_log whose invalidated column is 1 and adds the
     * first column of each as an Integer. Repeated ids collapse in the set. The cursor is closed
     * in finally even if reading throws. The target's f is called only when at least one id was
     * found, so an empty result leaves it untouched.
     */
    public HashSet collectInvalidatedIds() {
        HashSet hashSet = new HashSet<>();
        Cursor query = ((y1.c_2) this.target).c.g(new e2.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (query.moveToNext()) {
                hashSet.add(query.getInt(0));
            }
        } finally {
            query.close();
        }
        if (!hashSet.isEmpty()) {
            ((y1.c_2) this.target).f.l();
        }
        return hashSet;
    }

    /**
     * Holds the target's read lock for the whole check-and-read. It returns without doing anything
     * when the target's a() is false or the writable database is already in a transaction. It also
     * returns when the flag d cannot be switched from true to false. That compareAndSet is atomic,
     * so of two concurrent runs after one setting of d, only one goes on to read.
     */
    private final void syncInvalidation() {
        Lock readLock = ((y1.c_2) this.target).c.h.readLock();
        Set collectInvalidatedIds;
        collect: {
            try {
                collectInvalidatedIds = null;
                RuntimeException error;
                try {
                    readLock.lock();
                    if (!((y1.c_2) this.target).a()) {
                        return;
                    }
                    if (!((y1.c_2) this.target).d.compareAndSet(true, false)) {
                        return;
                    }
                    if (((y1.c_2) this.target).c.c.getWritableDatabase().c.inTransaction()) {
                        return;
                    }
                    y1.f_2 roomDatabase = ((y1.c_2) this.target).c;
                    // When roomDatabase.f is set, collection runs between writableDatabase.a() and
                    // g(). k() is called only after the read succeeds, and g() sits in finally so
                    // the bracket is closed even on failure.
                    if (roomDatabase.f) {
                        f2.b_2 writableDatabase = roomDatabase.c.getWritableDatabase();
                        writableDatabase.a();
                        try {
                            collectInvalidatedIds = collectInvalidatedIds();
                            writableDatabase.k();
                        } finally {
                            writableDatabase.g();
                        }
                        break collect;
                    }
                    // Without that flag the ids are read with no bracket around them.
                    collectInvalidatedIds = collectInvalidatedIds();
                    break collect;
                } catch (IllegalStateException e) {
                    error = e;
                } catch (SQLiteException e) {
                    error = e;
                }
                // An IllegalStateException or SQLiteException is logged and swallowed.
                // collectInvalidatedIds then stays null, so the observers below are skipped.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", error);
            } finally {
                // Releases the read lock on every path, the early returns included.
                readLock.unlock();
            }
        }
        // Observers are visited only when some ids were collected, and the iteration holds the
        // observer map's monitor.
        if (collectInvalidatedIds != null && !collectInvalidatedIds.isEmpty()) {
            r.f_2 observers = ((y1.c_2) this.target).h;
            synchronized (observers) {
                r.b_2 it = (r.b_2) ((y1.c_2) this.target).h.iterator();
                if (it.hasNext()) {
                    ((y1.b_2) it.next().getValue()).getClass();
                    throw null;
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ConsentInformation.OnConsentInfoUpdateSuccessListener) this.target).onConsentInfoUpdateSuccess();
                return;
            case 1:
                ((e1.d_2) this.target).r(0);
                return;
            // Logs the fired message before running the stored Runnable d, so the log line appears
            // even if that Runnable throws.
            case 2: {
                e3.d_2 timeout = (e3.d_2) this.target;
                timeout.h.d("%s fired", new Object[]{timeout.c});
                timeout.d.run();
                return;
            }
            // Unlike kind 2, this clears d after the callback; if the callback throws, d is left
            // as it was.
            case 3: {
                d3_2 timeout = (d3_2) this.target;
                ((d3.x_2) timeout.h).d("%s fired", new Object[]{(String) timeout.f});
                ((Runnable) timeout.g).run();
                timeout.d = null;
                return;
            }
            case 4:
                ((SandboxLoginTask) this.target).activity.prog.dismiss();
                return;
            // The condition is checked under the handler's monitor, and h(true) is called inside
            // the same lock. This happens only when queue a is non-empty and flags b, d and g are
            // all false, so two concurrent runs cannot both pass.
            case 5: {
                gc.l_2 handler = (gc.l_2) this.target;
                boolean shouldFetch;
                synchronized (handler) {
                    shouldFetch = !handler.a.isEmpty() && !handler.b && !handler.d && !handler.g;
                    if (shouldFetch) {
                        handler.h(true);
                    }
                }
                // The fetch itself runs outside the lock. While the current time is still before
                // the backoff's b date, g() is called instead.
                if (shouldFetch) {
                    gc.h_2 backoff = handler.q.b();
                    handler.p.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (new Date(currentTimeMillis).before(backoff.b)) {
                        handler.g();
                    } else {
                        // Otherwise installations.d() and c() are started together.
                        // Tasks.whenAllComplete finishes when both finish, whether they succeed or
                        // fail, and a TaskContinuation that receives both runs on executor h. A
                        // second whenAllComplete over that combined task then attaches the final
                        // continuation, which also receives the combined task.
                        Task[] pending = new Task[1];
                        Task[] fetches = new Task[2];
                        yb.c_2 installations = (yb.c_2) handler.k;
                        Task first = fetches[0] = installations.d();
                        Task second = fetches[1] = installations.c();
                        Task combined = pending[0] = Tasks.whenAllComplete(fetches)
                                .continueWithTask(handler.h,
                                new com.elvano.sdk.gtarcade.common.oauth.pgs.TaskContinuation(handler, first, second, 3));
                        Tasks.whenAllComplete(pending).continueWith(handler.h, new c6.e_2(handler, 6, combined));
                    }
                }
                return;
            }
            // Rebuilds the panel menu. When the menu is an o.l_2, w() before and v() in finally
            // bracket the whole clear-and-refill. The menu is cleared and refilled through
            // onCreatePanelMenu and onPreparePanel with feature id 0. If either returns false the
            // menu is cleared again and stays empty.
            case 6: {
                k.y_2 actionBar = (k.y_2) this.target;
                k.x_2 callback = actionBar.c;
                Menu menu = actionBar.q();
                o.l_2 menuBuilder;
                if (menu instanceof o.l_2) {
                    menuBuilder = (o.l_2) menu;
                } else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    menuBuilder.w();
                }
                try {
                    menu.clear();
                    if (!callback.b.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.v();
                    }
                }
                return;
            }
            case 7: {
                DmmGamesLinkIdSdkMainActivity dmmGamesLinkIdSdkMainActivity = (DmmGamesLinkIdSdkMainActivity) this.target;
                if (((ImageView) dmmGamesLinkIdSdkMainActivity.findViewById(R.id.splash_logo)) != null) {
                    throw null;
                }
                // Reached only when no splash_logo view is found; splashStep is then posted on
                // mainHandler with a 3000 ms delay.
                dmmGamesLinkIdSdkMainActivity.mainHandler.postDelayed(dmmGamesLinkIdSdkMainActivity.splashStep, 3000L);
                return;
            }
            case 8:
                ((k9.s0_2) this.target).a.y();
                return;
            // The event's b supplies the timestamp and c the elapsed time. The tracker sets f to
            // true and sets H0().v to true. Unless scion.i.V0() holds, the timer's d.a() runs and
            // then a(elapsedTime, false, false).
            case 9: {
                z2_2 backgroundEvent = (z2_2) this.target;
                m_2 holder = backgroundEvent.d;
                long timestamp = backgroundEvent.b;
                long elapsedTime = backgroundEvent.c;
                ((y2_2) holder.d).J0();
                y2_2 tracker = (y2_2) holder.d;
                e4_2 timer = tracker.h;
                tracker.zzj().o.e("Application going to the background");
                tracker.H0().v.a(true);
                tracker.J0();
                tracker.f = true;
                h1_2 scion = (h1_2) tracker.b;
                if (!scion.i.V0()) {
                    ((a3_2) timer.d).a();
                    timer.a(elapsedTime, false, false);
                }
                e9_2.c.get();
                // When S0 with A0 holds, the timestamp is only logged. Otherwise "_ab" with origin
                // "auto", the timestamp and an empty Bundle go to K0().X0.
                if (scion.i.S0(null, k9.w_2.A0)) {
                    tracker.zzj().n.c(timestamp, "Application backgrounded at: timestamp_millis");
                } else {
                    tracker.K0().X0("auto", "_ab", timestamp, new Bundle());
                }
                return;
            }
            // Builds the upload components in a fixed order: storage, session info, scheduler,
            // controller and lookup. Each is created, gets O0(), and only then is assigned to the
            // service, so a throwing O0 leaves its field unassigned. Configuration receives
            // monitor after b8.b0_2.h is given it.
            case 10: {
                i3_2 service = (i3_2) this.target;
                service.zzl().J0();
                service.m = new k9.x0_2(service);
                k9.k_2 storage = new k9.k_2(service);
                storage.O0();
                service.d = storage;
                k9.g_2 configuration = service.K();
                k9.y0_2 monitor = service.b;
                b8.b0_2.h(monitor);
                configuration.f = monitor;
                u2_2 sessionInfo = new u2_2(service);
                sessionInfo.O0();
                service.k = sessionInfo;
                r3_2 scheduler = new r3_2(service);
                scheduler.O0();
                service.h = scheduler;
                k9.r0_2 controller = new k9.r0_2(service, 1);
                controller.O0();
                service.j = controller;
                k9.d3_2 lookup = new k9.d3_2(service);
                lookup.O0();
                service.g = lookup;
                service.f = new k9.s0_2(service);
                // Unequal counters t and u are logged as not all components initialized, but setup
                // carries on and o is still set to true.
                if (service.t != service.u) {
                    service.zzj().h.b(service.t, service.u, "Not all upload components initialized");
                }
                service.o = true;
                service.zzl().J0();
                k9.k_2 database = service.d;
                i3_2.r(database);
                database.F1();
                // The current time is written only while the stored value is 0, so once set it is
                // never overwritten by later runs of this branch.
                if (service.k.i.a() == 0L) {
                    k9.w0_2 firstOpenTime = service.k.i;
                    ((g8.b_2) service.zzb()).getClass();
                    firstOpenTime.b(System.currentTimeMillis());
                }
                service.y();
                return;
            }
            case 11: {
                h1_2 scion = (h1_2) this.target;
                o3_2 utils = scion.n;
                h1_2.b(utils);
                utils.J0();
                // The trigger starts on its own new thread only when O1() returns 1. The g1_2
                // runnable is built with kind 3 and gets the handler as c before it starts. Any
                // other value just logs that the app is not eligible.
                if (utils.O1() == 1L) {
                    w1_2 triggerHandler = scion.r;
                    h1_2.c(triggerHandler);
                    g1_2 trigger = new g1_2(3);
                    trigger.c = triggerHandler;
                    new Thread(trigger).start();
                } else {
                    k9.k0_2 logger = scion.k;
                    h1_2.d(logger);
                    logger.k.e("registerTrigger called but app not eligible");
                }
                return;
            }
            // doWork runs synchronously on the calling thread. Its result goes to h.i, and any
            // Throwable, errors included, goes to h.j, so a failing doWork never escapes run().
            case 12: {
                Worker worker = (Worker) this.target;
                try {
                    o2.l_2 result = worker.doWork();
                    worker.h.i(result);
                } catch (Throwable th) {
                    worker.h.j(th);
                }
                return;
            }
            // Repeating playback check. It compares the current position with the previous one
            // from MY, but only when the position is positive, vCE() holds and MY is not
            // Long.MIN_VALUE. An unchanged position passes tV + Cc to IlO, and reports 701 with
            // 800 once EO is unset and tV is at least 400. A changed position first reports 702
            // with 800 if EO was set, and then resets through IlO with 0 and false.
            case 13: {
                EO eo = (EO) this.target;
                if (o3.o_2.IlO(eo) != null) {
                    long currentPosition = eo.cl();
                    if (currentPosition > 0L && eo.vCE() && o3.o_2.MY(eo) != Long.MIN_VALUE) {
                        try {
                            if (o3.o_2.MY(eo) == currentPosition) {
                                if (!o3.o_2.EO(eo) && o3.o_2.tV(eo) >= 400L) {
                                    o3.o_2.IlO(eo, 701, 800);
                                    o3.o_2.IlO(eo, true);
                                }
                                o3.o_2.IlO(eo, o3.o_2.tV(eo) + o3.o_2.Cc(eo));
                            } else {
                                if (o3.o_2.EO(eo)) {
                                    o3.o_2.MY(eo, o3.o_2.vCE(eo) + o3.o_2.tV(eo));
                                    o3.o_2.IlO(eo, 702, 800);
                                    o3.o_2.vCE(eo);
                                    o3.o_2.Bc(eo);
                                }
                                o3.o_2.IlO(eo, 0L);
                                o3.o_2.IlO(eo, false);
                            }
                        } catch (Throwable th) {
                            // Any Throwable in the comparison is swallowed so that polling carries
                            // on.
                        }
                    }
                    // When zPa() is positive, a changed position is reported with zPa, and the
                    // current position is passed to EO for the next poll's comparison.
                    if (eo.zPa() > 0L) {
                        if (o3.o_2.MY(eo) != currentPosition) {
                            o3.o_2.IlO(eo, currentPosition, eo.zPa());
                        }
                        o3.o_2.EO(eo, currentPosition);
                    }
                    // While MY() is false this same Runnable reposts itself on the lEW handler
                    // after Cc milliseconds, which makes the branch a loop. Once MY() is true,
                    // polling stops and zPa is passed twice to IlO instead.
                    if (!eo.MY()) {
                        if (o3.o_2.lEW(eo) != null) {
                            o3.o_2.lEW(eo).postDelayed(this, o3.o_2.Cc(eo));
                        }
                    } else {
                        o3.o_2.IlO(eo, eo.zPa(), eo.zPa());
                    }
                }
                return;
            }
            case 14: {
                p.z0_2 listView = (p.z0_2) this.target;
                listView.o = null;
                listView.drawableStateChanged();
                return;
            }
            case 15:
                ((Toolbar) this.target).t();
                return;
            case 16: {
                // The timeout runs under the monitor a. If the lock is still held, the forced
                // release is logged with tag j and d() is called. If it is held even after that, c
                // is set to 1 and e() runs.
                p9.a_2 wakeLock = (p9.a_2) this.target;
                synchronized (wakeLock.a) {
                    if (wakeLock.b()) {
                        Log.e("WakeLock", wakeLock.j + " ** IS FORCE-RELEASED ON TIMEOUT **");
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                return;
            }
            case 17:
                // Works only while Omid is inactive, so a second run after activation sends
                // nothing. Activation uses the Context from b.get(). The session event of type 15
                // carries a payload that records whether activation took effect.
                if (!Omid.isActive()) {
                    Omid.activate(((rg.a_2) this.target).b.get());
                    o1_2 sessionTracker = o1_2.b();
                    JsonObject payload = new JsonObject();
                    payload.addProperty(com.huawei.hms.activity.a_2.f(15, payload, "event", 10), Boolean.TRUE);
                    boolean isActive = Omid.isActive();
                    payload.addProperty(sc.a_2.c(3), isActive);
                    com.vungle.warren.model.p_2 sessionEvent = new com.vungle.warren.model.p_2();
                    sessionEvent.a = 15;
                    sessionEvent.c = payload;
                    com.huawei.hms.activity.a_2.p(payload, sc.a_2.c(2), sessionTracker, sessionEvent);
                }
                return;
            case 18:
                // Evicts idle connections, then waits until the next one is due.
                while (true) {
                    rl.h_2 pool = (rl.h_2) this.target;
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    cleanup: {
                        ul.c_2 longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            long longestIdleDuration = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            // A connection counts as in use when pool.a(connection, now) is
                            // positive. Among the rest, the one idle longest is kept, measured as
                            // now minus its o timestamp.
                            for (ul.c_2 connection : pool.d) {
                                if (pool.a(connection, nanoTime) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleDuration = nanoTime - connection.o;
                                if (idleDuration > longestIdleDuration) {
                                    longestIdle = connection;
                                    longestIdleDuration = idleDuration;
                                }
                            }
                            waitNanos = pool.b;
                            // A connection is evicted when the longest idle time reaches pool.b or
                            // the idle count exceeds pool.a. Otherwise the branch waits for the
                            // longest idle one to reach pool.b; for example, pool.b of 300 s in
                            // nanoseconds and 120 s idle gives a 180 s wait. With only in-use
                            // connections it waits the full pool.b. With no connections it clears
                            // pool.f and returns -1, which ends the loop.
                            if (longestIdleDuration < waitNanos && idleCount <= pool.a) {
                                if (idleCount > 0) {
                                    waitNanos -= longestIdleDuration;
                                    break cleanup;
                                }
                                if (inUseCount > 0) {
                                    break cleanup;
                                }
                                pool.f = false;
                                waitNanos = -1L;
                                break cleanup;
                            }
                            // The connection leaves the deque under the lock, and its e is handed
                            // to sl.b_2.e outside it. A wait of 0 makes the loop scan again at
                            // once.
                            pool.d.remove(longestIdle);
                        }
                        sl.b_2.e(longestIdle.e);
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    // Object.wait takes whole milliseconds plus leftover nanos, so 1,500,000 ns
                    // becomes 1 ms and 500,000 ns. The wait is on the pool's monitor, so a notify
                    // on the pool wakes it early. An interrupt is ignored and the loop scans
                    // again.
                    if (waitNanos > 0L) {
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - 1000000L * waitMillis;
                        synchronized ((rl.h_2) this.target) {
                            try {
                                ((rl.h_2) this.target).wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                }
            case 19:
                ((sg.t_2) ((r2.d_2) this.target).d).d();
                return;
            case 20:
                ((sg.t_2) this.target).b();
                return;
            case 21: {
                w0.e_2 autoScrollHelper = (w0.e_2) this.target;
                p.z0_2 listView = autoScrollHelper.d;
                w0.a_2 scroller = autoScrollHelper.b;
                // Runs only while q is set. On the first frame, marked by o, the scroller's e and
                // f are set to now, g to -1 and h to 0.5. Scrolling stops, clearing q, once g is
                // positive and now is past g + i, or when e() returns false.
                if (autoScrollHelper.q) {
                    if (autoScrollHelper.o) {
                        autoScrollHelper.o = false;
                        long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
                        scroller.g = -1L;
                        scroller.f = startTime;
                        scroller.h = 0.5F;
                    }
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i
                            || !autoScrollHelper.e()) {
                        autoScrollHelper.q = false;
                    } else {
                        // If p is set, one cancel MotionEvent at the current uptime goes to the
                        // list before scrolling, and the event is then recycled.
                        if (autoScrollHelper.p) {
                            autoScrollHelper.p = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            listView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // The delta is elapsed milliseconds times (4v - 4v²) times the scroller's
                        // d, where v comes from a(now), and the cast truncates. With v = 0.5 the
                        // factor is 1, so 16 ms at d = 10 scrolls 160 pixels; v of 0 or 1 gives no
                        // movement.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.d);
                        autoScrollHelper.s.scrollListBy(delta);
                        // Reposts this same Runnable for the next animation frame, so scrolling
                        // repeats until q is cleared.
                        ViewCompat.postOnAnimation(listView, this);
                    }
                }
                return;
            }
            case 22:
                syncInvalidation();
                return;
            case 23: {
                IOException iOException = new IOException("TIMEOUT");
                // trySetException fails the task only if it has not completed yet. If a response
                // arrived first it returns false, the result stands and nothing is logged.
                if (((TaskCompletionSource) this.target).trySetException(iOException)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 24: {
                Context context = (Context) ((y8.e_2) this.target).c;
                // A missing last-used time reads as -1 and never expires. Otherwise the expiry is
                // that time plus 33696000000 ms.
                long lastUsedTime = y8.e_2.t(context).getLong("app_set_id_last_used_time", -1L);
                long expiryTime;
                if (lastUsedTime != -1L) {
                    expiryTime = lastUsedTime + 33696000000L;
                } else {
                    expiryTime = -1L;
                }
                // Past expiry, the id and its last-used time are removed from their preferences
                // with synchronous commits. Each failed commit is logged with the package name.
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    if (!y8.e_2.t(context).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App " + context.getPackageName());
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App " + context.getPackageName());
                    }
                }
                return;
            }
            // Every kind outside 0 to 24 lands here. It sets l, and unless m is set it makes n.f.j
            // visible.
            default: {
                zg.a_2 loader = (zg.a_2) this.target;
                loader.l = true;
                if (!loader.m) {
                    loader.n.f.j.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
