// Stand-in for an analytics SDK's upload helper that only keeps its service.
package k9;

public class x0_2 {
    public final i3_2 a;

    public x0_2(i3_2 service) {
        a = service;
    }
}
