// Stand-in for an analytics SDK's small-task Runnable; kind 3 registers the trigger on c.
package k9;

public class g1_2 implements Runnable {
    public final int a;
    public Object c;

    public g1_2(int kind) {
        a = kind;
    }

    @Override
    public void run() {
        if (a == 3) {
            ((w1_2) c).c();
        }
    }
}
