// Stands in for the games sign-in client's manager: its auth state, API client and the calls
// waiting for sign-in.
package games;

import com.google.android.gms.common.api.f_2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class GamesSignInManager {
    public final AtomicReference<AuthState> authState = new AtomicReference<>(AuthState.AUTHENTICATING);
    public final AtomicReference<f_2> apiClient = new AtomicReference<>();
    public final Queue<PendingApiCall> pendingRequests = new ConcurrentLinkedQueue<>();
}
