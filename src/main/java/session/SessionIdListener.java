/*
 * Ends the sign-in chain. A session ID from the SDK finishes the activity with RESULT_OK and the
 * ID under the extra "sessionId". Cancels and HTTP errors take the activity's static handlers,
 * like the login and token steps.
 */
package session;

import android.app.Activity;
import android.content.Intent;

import com.galratix.android.lib.auth.listener.AuthEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

/**
 * Receives the session ID, the sign-in's only success: the screen ends with RESULT_OK and the ID.
 */
public final class SessionIdListener implements AuthEventListener {
    public final DmmGamesStoreOptionalAuthActivity activity;

    public SessionIdListener(DmmGamesStoreOptionalAuthActivity activity, int unusedKind) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String sessionId) {
        // setResult has to come before finish, because Android delivers the result that is set
        // when the activity finishes. Any result set after finish would not reach the caller.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("sessionId", sessionId));
        activity.finish();
    }

    @Override
    public void onCancel(TokenEventCancelReason reason) {
        DmmGamesStoreOptionalAuthActivity.handleCancelReason(activity, reason);
    }

    @Override
    public void onError(HttpError error) {
        DmmGamesStoreOptionalAuthActivity.handleHttpError(activity, error);
    }
}
