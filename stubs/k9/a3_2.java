// Stand-in for an analytics SDK's delayed task holder: a() cancels the pending task.
package k9;

import java.util.concurrent.Future;

public class a3_2 {
    public Future<?> b;

    public void a() {
        if (b != null) {
            b.cancel(false);
            b = null;
        }
    }
}
