// Stand-in for an attribution SDK's repeating timer: its logger, name and the task it fires.
package e3;

public class d_2 {
    public d3.x_2 h;
    public String c;
    public Runnable d;
}
