// Stand-in for Play services' com.google.android.gms.tasks.Tasks (served only as an AAR):
// the join of several tasks.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    /** Completes, never failing, once every input has completed; its result is the inputs. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> inputs = Arrays.asList(tasks);
        TaskCompletionSource<List<Task<?>>> all = new TaskCompletionSource<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            all.setResult(inputs);
        }
        for (Task<?> task : tasks) {
            task.whenComplete(Runnable::run, () -> {
                if (left.decrementAndGet() == 0) {
                    all.setResult(inputs);
                }
            });
        }
        return all.getTask();
    }
}
