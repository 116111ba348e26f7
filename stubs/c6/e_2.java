// Stand-in for a remote-config client's last step of a realtime attempt: the stream stops, and a
// failed connection schedules a retry.
package c6;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class e_2 implements Continuation {
    public final gc.l_2 a;
    public final int b;
    public final Task<?> c;

    public e_2(Object handler, int kind, Object connection) {
        a = (gc.l_2) handler;
        b = kind;
        c = (Task<?>) connection;
    }

    /** Kind 6. */
    @Override
    public Object then(Task joined) {
        a.h(false);
        if (!c.isSuccessful()) {
            a.g();
        }
        return null;
    }
}
