// Stand-in for an SDK object of unclear role: it counts the runs of its two actions.
package sg;

public class t_2 {
    /** Runs of d(). */
    public int a;
    /** Runs of b(). */
    public int c;

    public synchronized void d() {
        a++;
    }

    public synchronized void b() {
        c++;
    }
}
