// Stand-in for an analytics SDK's engagement timer: its delayed task and the engaged time.
package com.google.android.gms.internal.ads;

public class e4_2 {
    /** The delayed task (k9.a3_2). */
    public Object d;
    /** Elapsed time at the last mark. */
    public long b;
    /** Engaged time summed over marks. */
    public long c;

    /** Marks the elapsed time now, adding the time since the last mark. */
    public void a(long elapsed, boolean force, boolean flush) {
        c += elapsed - b;
        b = elapsed;
    }
}
