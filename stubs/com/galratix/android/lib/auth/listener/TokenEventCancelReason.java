// Stand-in for the sign-in library's reasons why a call ended without a result.
package com.galratix.android.lib.auth.listener;

public enum TokenEventCancelReason {
    TOKEN_IS_IN_PERIOD, FAIL_LOAD_PREFERENCE, UNKNOWN_HOST, REQUEST_IS_NULL, NO_AUTH_CODE, NO_REDIRECT_PATH,
    NO_REDIRECT_URI, USER_OPERATION, NO_REFRESH_TOKEN, NO_ACCESS_TOKEN, NETWORK_INTERRUPT
}
