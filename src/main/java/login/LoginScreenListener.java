/*
 * Relays the library login screen's outcome for the activity. An auth code is exchanged through
 * the shared SDK holder for an access token. The token's outcome goes to the activity's
 * accessTokenListener. A cancel or an HTTP error goes to the activity's static handlers, the same
 * ones every step of the chain uses.
 */
package login;

import com.galratix.android.lib.auth.listener.AuthEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

import auth.errors.DMMAuthSdkHolder;

/**
 * Receives the library login screen's outcome: an auth code goes on to an access token.
 */
public final class LoginScreenListener implements AuthEventListener {
    public final DmmGamesStoreOptionalAuthActivity activity;

    public LoginScreenListener(DmmGamesStoreOptionalAuthActivity activity, int unusedKind) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String authCode) {
        // The code is used only once, here. The next step of the chain is whatever listener the
        // activity holds in accessTokenListener when this success arrives.
        DMMAuthSdkHolder.sdk.issueAccessToken(authCode, activity.accessTokenListener);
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
