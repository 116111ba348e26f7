// Stand-in for an analytics SDK's app-background event: the tracker's holder, the wall-clock
// timestamp and the elapsed time.
package k9;

public class z2_2 {
    public app.dispatch.m_2 d;
    public long b;
    public long c;
}
