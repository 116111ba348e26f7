// Stand-in for Play services' com.google.android.gms.tasks.Task (served only as an AAR):
// a result or an exception, set once; listeners and continuations run on their executors after that.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    /** Completes the task once; false when it had already completed. */
    boolean complete(TResult value, Exception error) {
        List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
        return true;
    }

    /** Runs action on executor once the task has completed (at once if it already has). */
    void whenComplete(Executor executor, Runnable action) {
        Runnable handOff = () -> executor.execute(action);
        synchronized (this) {
            if (!complete) {
                waiting.add(handOff);
                return;
            }
        }
        handOff.run();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        // This stub has no cancellation, so only an exception makes a completed task unsuccessful;
        // in Play services a canceled task is unsuccessful too.
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // The failure is wrapped in a plain RuntimeException here, where Play services throws
            // RuntimeExecutionException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                // The thrown exception is set as it is, whereas Play services unwraps a
                // RuntimeExecutionException to its cause; so here, calling getResult() on a failed
                // input fails the next task with the wrapper.
                next.setException(e);
            }
        });
        return next.getTask();
    }

    /** The returned task mirrors the task that the continuation returns. */
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            Task<R> inner;
            try {
                inner = continuation.then(this);
            } catch (Exception e) {
                next.setException(e);
                return;
            }
            if (inner == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            inner.whenComplete(Runnable::run, () -> next.getTask().complete(inner.result, inner.exception));
        });
        return next.getTask();
    }
}
