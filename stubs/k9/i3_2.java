// Stand-in for an analytics SDK's upload service: its components, counters, logger, clock and the
// preferences its components keep (the upload server is not rebuilt).
package k9;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public class i3_2 {
    /** The service's worker: checks that a call runs on it (off the main thread). */
    public static class Worker {
        public void J0() {
            check();
        }

        static void check() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }

    public x0_2 m;
    public k_2 d;
    public y0_2 b;
    public u2_2 k;
    public r3_2 h;
    public r0_2 j;
    public d3_2 g;
    public s0_2 f;
    /** Components created. */
    public int t;
    /** Components initialised. */
    public int u;
    public boolean o;
    /** Upload runs started. */
    public int v;
    final SharedPreferences a;
    private final Worker worker = new Worker();
    private final g_2 configuration = new g_2();
    private final k0_2 logger = new k0_2();
    private final g8.b_2 clock = new g8.b_2();

    public i3_2(Context context) {
        a = context.getSharedPreferences("measurement_upload", 0);
    }

    public Worker zzl() {
        return worker;
    }

    public g_2 K() {
        return configuration;
    }

    public k0_2 zzj() {
        return logger;
    }

    public Object zzb() {
        return clock;
    }

    /** Throws unless the component was created and initialised. */
    public static void r(k_2 component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    /** Starts upload processing. */
    public void y() {
        Worker.check();
        v++;
        logger.o.e("Upload processing started");
    }
}
