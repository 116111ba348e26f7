// Stand-in for an SDK's loader: done and suppressed flags and the view it reveals.
package zg;

import android.view.View;

public class a_2 {
    public static class Views {
        public View j;
    }

    public static class Binding {
        public Views f = new Views();
    }

    /** Done. */
    public boolean l;
    /** Suppressed. */
    public boolean m;
    public Binding n = new Binding();
}
