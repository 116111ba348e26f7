// Stand-in for a view-drag helper (AndroidX customview, an AAR here): its drag state and the
// callback told of each change.
package e1;

import java.util.function.IntConsumer;

public class d_2 {
    /** The drag state (0 = idle). */
    public int a;
    /** Told the new state on each change. */
    public IntConsumer b;

    public void r(int state) {
        if (state != a) {
            a = state;
            if (b != null) {
                b.accept(state);
            }
        }
    }
}
