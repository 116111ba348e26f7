// Stand-in for an attribution SDK's one-shot timer: logger, name, the task it fires and the
// pending future (cleared once fired).
package c3;

public class d3_2 {
    public Object h;
    public Object f;
    public Object g;
    public Object d;
}
