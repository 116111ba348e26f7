/*
 * Middle step of the sign-in chain. Once an access token is issued, it asks the shared SDK for a
 * session ID, whose outcome goes to the activity's sessionIdListener. Cancels and HTTP errors take
 * the activity's static handlers, as in the other steps.
 */
package token;

import com.galratix.android.lib.auth.listener.AuthEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

import auth.errors.DMMAuthSdkHolder;

/**
 * Receives an issued or refreshed access token: it goes on to a session ID.
 */
public final class AccessTokenListener implements AuthEventListener {
    public final DmmGamesStoreOptionalAuthActivity activity;

    public AccessTokenListener(DmmGamesStoreOptionalAuthActivity activity, int unusedKind) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String accessToken) {
        // The token argument is not used here, since issueSessionID is given only the listener.
        DMMAuthSdkHolder.sdk.issueSessionID(activity.sessionIdListener);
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
