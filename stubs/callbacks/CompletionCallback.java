// Stands in for the games sign-in client's completion listener; kind 23 passes an API call's
// outcome on to the pending call's completion.
package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import games.PendingApiCall;

public class CompletionCallback implements OnCompleteListener<Object> {
    private final Object target;
    private final int kind;

    public CompletionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (kind != 23) {
            return;
        }
        PendingApiCall call = (PendingApiCall) target;
        if (task.isSuccessful()) {
            call.completion.setResult(task.getResult());
        } else {
            call.completion.setException(task.getException());
        }
    }
}
