// Stand-in for Firebase Installations' client (an AAR here): the installation id, made once and
// kept, and a fresh auth token per fetch; each fetch returns its task.
package yb;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class c_2 {
    /** The installation id, made on first use. */
    public String a;
    /** Fetches started. */
    public int b;

    /** Fetches the installation id. */
    public synchronized Task<String> c() {
        b++;
        if (a == null) {
            a = UUID.randomUUID().toString();
        }
        return done(a);
    }

    /** Fetches an auth token. */
    public synchronized Task<String> d() {
        b++;
        return done(UUID.randomUUID().toString());
    }

    private static Task<String> done(String value) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(value);
        return source.getTask();
    }
}
