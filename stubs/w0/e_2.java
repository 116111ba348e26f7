// Stand-in for AppCompat's list auto-scroll helper: the list, its scroller and the frame flags.
package w0;

import android.widget.ListView;

public class e_2 {
    public p.z0_2 d;
    public a_2 b;
    /** Animating. */
    public boolean q;
    /** First frame to come. */
    public boolean o;
    /** A cancel event is to be sent. */
    public boolean p;
    public ListView s;

    /** Whether the list can still scroll the scroller's way. */
    public boolean e() {
        int direction = (int) Math.signum(b.d);
        return direction != 0 && s.canScrollList(direction);
    }
}
