// Stand-in for an ad SDK's video controller: the player's state and what was reported, in fields.
package com.bytedance.sdk.openadsdk.core.rp.tV;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class EO {
    /** The player (null when released). */
    public Object a;
    public long b;
    public boolean c;
    public long d;
    public boolean e;
    /** Buffering. */
    public boolean f;
    /** Stall time, ms. */
    public long g;
    /** Last position seen by the poll. */
    public long h = Long.MIN_VALUE;
    /** Poll interval, ms. */
    public long i;
    public Handler j;
    /** Buffering time summed, ms. */
    public long k;
    /** Buffering spells ended. */
    public int l;
    /** Info events reported: {what, extra}. */
    public final List<int[]> m = new ArrayList<>();
    /** Progress reported: {position, duration}. */
    public final List<long[]> n = new ArrayList<>();

    /** Position, ms. */
    public long cl() {
        return b;
    }

    /** Playing. */
    public boolean vCE() {
        return c;
    }

    /** Duration, ms. */
    public long zPa() {
        return d;
    }

    /** Finished. */
    public boolean MY() {
        return e;
    }
}
