// Stand-in for a remote-config client's realtime stream handler: listeners, flags, backoff and the
// executor that runs its attempts (the realtime server itself is not rebuilt).
package gc;

import app.dispatch.LinkIdInitListener;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class l_2 {
    /** Keeps the backoff record between attempts. */
    public static class Metadata {
        public h_2 a = new h_2();

        public synchronized h_2 b() {
            return a;
        }
    }

    public final Set<Object> a = new HashSet<>();
    /** Stream running. */
    public boolean b;
    /** Realtime disabled. */
    public boolean d;
    /** App in background. */
    public boolean g;
    /** Clock. */
    public Object p = new Object();
    /** Installations client. */
    public Object k;
    public ScheduledExecutorService h;
    public Metadata q = new Metadata();

    public synchronized void h(boolean running) {
        b = running;
    }

    /** Schedules the next attempt for when the backoff ends; it starts with the stream stopped. */
    public void g() {
        long delay = Math.max(0L, q.b().b.getTime() - System.currentTimeMillis());
        h.schedule(() -> {
            h(false);
            new LinkIdInitListener(this, 5).run();
        }, delay, TimeUnit.MILLISECONDS);
    }
}
