// Stands in for the games sign-in client's pending API call and the completion it reports to.
package games;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingApiCall {
    public final ApiRequest request;
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();

    public PendingApiCall(ApiRequest request) {
        this.request = request;
    }
}
