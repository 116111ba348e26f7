// Stand-in for AppCompat's clamped scroller: a value that holds at h while running and ramps on
// to 1 over i ms once stopped.
package w0;

public class a_2 {
    /** Start time. */
    public long e;
    /** Time of the last delta. */
    public long f;
    /** Stop time (-1 while running). */
    public long g;
    /** Value at stop. */
    public float h;
    /** Ramp-down, ms. */
    public int i;
    /** Velocity, pixels per ms. */
    public float d;

    public float a(long now) {
        if (now < e) {
            return 0F;
        }
        if (g < 0L || now < g) {
            return h;
        }
        return h + (1F - h) * Math.min(1F, (now - g) / (float) Math.max(1, i));
    }
}
