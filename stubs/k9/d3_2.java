// Stand-in for an analytics SDK's upload lookup component.
package k9;

public class d3_2 extends Component {
    public d3_2(i3_2 service) {
        super(service);
    }
}
