// Stand-in for an analytics SDK's upload controller component.
package k9;

public class r0_2 extends Component {
    public final int b;

    public r0_2(i3_2 service, int mode) {
        super(service);
        b = mode;
    }
}
