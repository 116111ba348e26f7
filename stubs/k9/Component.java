// Stand-in for an analytics SDK's upload-component base: counted on the service when created and
// when initialised (once).
package k9;

public class Component {
    final i3_2 a;
    boolean initialized;

    public Component(i3_2 service) {
        a = service;
        service.t++;
    }

    public void O0() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = true;
        a.u++;
    }
}
