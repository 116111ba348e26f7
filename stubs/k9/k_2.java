// Stand-in for an analytics SDK's upload storage component.
package k9;

public class k_2 extends Component {
    /** When the startup upkeep last ran. */
    public long e;

    public k_2(i3_2 service) {
        super(service);
    }

    /** Startup upkeep. */
    public void F1() {
        i3_2.r(this);
        e = System.currentTimeMillis();
    }
}
