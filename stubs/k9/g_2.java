// Stand-in for an analytics SDK's upload configuration: the monitor it reports to.
package k9;

public class g_2 {
    public y0_2 f;
}
