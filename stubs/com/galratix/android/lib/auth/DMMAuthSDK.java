// Stand-in for the DMM sign-in library: no sign-in service and no login screen; the sign-in state
// (tokens, expiry, used auth codes) is kept in SharedPreferences and every call answers through
// the listener it is given, on the main thread.
package com.galratix.android.lib.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.galratix.android.lib.auth.api.openapi.DMMOpenAPIErrorMessage;
import com.galratix.android.lib.auth.listener.AuthEventListener;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class DMMAuthSDK {
    private static final long TOKEN_LIFETIME_MILLIS = 3600000L;
    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DMMAuthSDK(Context context) {
        prefs = context.getSharedPreferences("dmm_auth", Context.MODE_PRIVATE);
    }

    public boolean isAuthorized() {
        return prefs.contains("access_token");
    }

    /**
     * Trades a one-time auth code for an access and a refresh token.
     */
    public void issueAccessToken(String authCode, AuthEventListener listener) {
        Set<String> used = new HashSet<>(prefs.getStringSet("used_auth_codes", new HashSet<String>()));
        if (authCode.isEmpty()) {
            answer(listener, null, TokenEventCancelReason.NO_AUTH_CODE, null);
        } else if (!used.add(authCode)) {
            answer(listener, null, null, new HttpError.ServerError(400, DMMOpenAPIErrorMessage.E210018));
        } else {
            prefs.edit().putStringSet("used_auth_codes", used).putString("refresh_token", UUID.randomUUID().toString()).apply();
            answer(listener, newAccessToken(), null, null);
        }
    }

    public void issueSessionID(AuthEventListener listener) {
        if (!isAuthorized()) {
            answer(listener, null, TokenEventCancelReason.NO_ACCESS_TOKEN, null);
        } else if (expired()) {
            answer(listener, null, null, new HttpError.ServerError(401, DMMOpenAPIErrorMessage.E210013));
        } else {
            answer(listener, UUID.randomUUID().toString(), null, null);
        }
    }

    public void refreshAccessTokenIfNeeded(AuthEventListener listener) {
        if (!prefs.contains("refresh_token")) {
            answer(listener, null, TokenEventCancelReason.NO_REFRESH_TOKEN, null);
        } else if (!expired()) {
            answer(listener, null, TokenEventCancelReason.TOKEN_IS_IN_PERIOD, null);
        } else {
            answer(listener, newAccessToken(), null, null);
        }
    }

    /**
     * There is no login screen here, so nobody signs in: the user's cancel is answered.
     */
    public void launchLoginScreen(boolean generalMode, AuthEventListener listener) {
        answer(listener, null, TokenEventCancelReason.USER_OPERATION, null);
    }

    public void logout() {
        prefs.edit().remove("access_token").remove("refresh_token").remove("expires_at").apply();
    }

    private boolean expired() {
        return System.currentTimeMillis() >= prefs.getLong("expires_at", 0L);
    }

    private String newAccessToken() {
        String token = UUID.randomUUID().toString();
        prefs.edit().putString("access_token", token).putLong("expires_at", System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS).apply();
        return token;
    }

    private void answer(final AuthEventListener listener, final String value, final TokenEventCancelReason reason, final HttpError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (reason != null) {
                    listener.onCancel(reason);
                } else if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onSuccess(value);
                }
            }
        });
    }
}
