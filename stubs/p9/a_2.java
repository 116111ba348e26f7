// Stand-in for Play services' wake-lock wrapper: a counted hold under its monitor.
package p9;

public class a_2 {
    public final Object a = new Object();
    public String j;
    /** Holds. */
    public int c;

    public boolean b() {
        synchronized (a) {
            return c > 0;
        }
    }

    /** Releases one hold. */
    public void d() {
        synchronized (a) {
            if (c > 0) {
                c--;
            }
        }
    }

    /** Releases every hold left. */
    public void e() {
        synchronized (a) {
            c = 0;
        }
    }
}
