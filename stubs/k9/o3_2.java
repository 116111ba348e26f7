// Stand-in for an analytics SDK's utilities: the worker check and the app's trigger eligibility.
package k9;

public class o3_2 {
    /** 1 when the app is eligible. */
    public long a;

    public void J0() {
        i3_2.Worker.check();
    }

    public long O1() {
        return a;
    }
}
