// Stand-in for an analytics SDK's session-info component: the first-open time preference.
package k9;

public class u2_2 extends Component {
    public w0_2 i;

    public u2_2(i3_2 service) {
        super(service);
        i = new w0_2(service.a, "first_open_time");
    }
}
