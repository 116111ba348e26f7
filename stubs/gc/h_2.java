// Stand-in for a remote-config client's realtime backoff record: when the backoff ends.
package gc;

import java.util.Date;

public class h_2 {
    public Date b;
}
