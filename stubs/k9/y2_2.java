// Stand-in for an analytics SDK's session tracker: background flag, engagement timer, a boolean
// preference and the event log, with the root's logger.
package k9;

import android.os.Bundle;
import android.util.Log;

public class y2_2 {
    /** A boolean preference. */
    public static class Flag {
        public boolean b;

        public void a(boolean value) {
            b = value;
        }
    }

    /** The tracker's preferences. */
    public static class Settings {
        public final Flag v = new Flag();
    }

    /** Logs events. */
    public static class Events {
        public void X0(String origin, String name, long timestamp, Bundle params) {
            Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", timestamp=" + timestamp + ", params=" + params);
        }
    }

    public com.google.android.gms.internal.ads.e4_2 h;
    /** In background. */
    public boolean f;
    /** The root (k9.h1_2). */
    public Object b;
    private final Settings settings = new Settings();
    private final Events events = new Events();

    public void J0() {
        i3_2.Worker.check();
    }

    public k0_2 zzj() {
        return ((h1_2) b).k;
    }

    public Settings H0() {
        return settings;
    }

    public Events K0() {
        return events;
    }
}
