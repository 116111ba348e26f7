// Stand-in for Play services' com.google.android.gms.tasks.Continuation (served only as an AAR).
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
