// Stand-in for an analytics SDK's upload entry that keeps its service.
package k9;

public class s0_2 {
    public final i3_2 a;

    public s0_2(i3_2 service) {
        a = service;
    }
}
