// Stand-in for an HTTP client's pooled connection: its socket, idle time and the calls using it.
package ul;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** Idle since, ns. */
    public long o;
    public Socket e;
    /** The calls using it. */
    public final List<Reference<Object>> p = new ArrayList<>();
}
