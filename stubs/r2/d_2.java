// Stand-in for an SDK's holder of an sg.t_2.
package r2;

public class d_2 {
    public Object d;
}
