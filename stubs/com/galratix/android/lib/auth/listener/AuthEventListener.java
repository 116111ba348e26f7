// Stand-in for the sign-in library's listener types (login screen, access token, session ID):
// each call of the library answers through one of these three methods.
package com.galratix.android.lib.auth.listener;

import com.galratix.android.lib.auth.model.HttpError;

public interface AuthEventListener {

    void onSuccess(String value);

    void onCancel(TokenEventCancelReason reason);

    void onError(HttpError error);
}
