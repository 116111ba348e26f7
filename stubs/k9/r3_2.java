// Stand-in for an analytics SDK's upload scheduler component.
package k9;

public class r3_2 extends Component {
    public r3_2(i3_2 service) {
        super(service);
    }
}
