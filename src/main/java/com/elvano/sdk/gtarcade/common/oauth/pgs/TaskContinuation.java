package com.elvano.sdk.gtarcade.common.oauth.pgs;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.List;

/**
 * Continuation that joins the token and id fetches of a realtime start into its connection task
 * (no realtime server here: the result is the two credentials).
 */
public class TaskContinuation implements Continuation {
    public final Object a;
    public final Task<?> b;
    public final Task<?> c;
    public final int d;

    public TaskContinuation(Object handler, Object first, Object second, int kind) {
        a = handler;
        b = (Task<?>) first;
        c = (Task<?>) second;
        d = kind;
    }

    /** Kind 3: the connection task, failed with the first fetch's failure if either failed. */
    @Override
    public Task<List<Object>> then(Task joined) {
        TaskCompletionSource<List<Object>> connection = new TaskCompletionSource<>();
        if (!b.isSuccessful()) {
            connection.setException(b.getException());
        } else if (!c.isSuccessful()) {
            connection.setException(c.getException());
        } else {
            connection.setResult(Arrays.asList(b.getResult(), c.getResult()));
        }
        return connection.getTask();
    }
}
