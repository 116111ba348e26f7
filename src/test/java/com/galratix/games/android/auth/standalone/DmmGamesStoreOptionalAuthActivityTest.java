/*
 * Robolectric tests of the optional sign-in screen and its two static error handlers. start builds
 * the activity with isGeneral false and an optional dmm_auth_code, runs onCreate and drains the
 * main looper, so the screen has already set its result when failure or assertSession reads it.
 * Within one test, starts share the application's SharedPreferences, so their order matters: a
 * start with a code leaves a sign-in that later starts without a code reuse.
 */
package com.galratix.games.android.auth.standalone;

import static com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity.handleCancelReason;
import static com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity.handleHttpError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galratix.android.lib.auth.api.openapi.DMMOpenAPIErrorMessage;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DmmGamesStoreOptionalAuthActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private DmmGamesStoreOptionalAuthActivity start(String authCode) {
        // A null authCode leaves the dmm_auth_code extra out entirely rather than adding it with a
        // null value.
        Intent intent = new Intent(app, DmmGamesStoreOptionalAuthActivity.class).putExtra("isGeneral", false);
        if (authCode != null) {
            intent.putExtra("dmm_auth_code", authCode);
        }
        var a = Robolectric.buildActivity(DmmGamesStoreOptionalAuthActivity.class, intent).create().get();
        // Only onCreate has run; draining the looper lets the work onCreate posted finish, so
        // callers see the final result.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    // "isRetry errorMessage" of the failure the screen ended with; the message shows errorCode
    private static String failure(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        Intent data = shadowOf(a).getResultIntent();
        // The message must end with the code in brackets, e.g. errorCode E210003 needs a message
        // ending in (E210003).
        assertTrue(data.getStringExtra("errorMessage").endsWith("(" + data.getStringExtra("errorCode") + ")"));
        // A missing isRetry extra reads as false; a result looks like true Login failed.
        // (E210003).
        return data.getBooleanExtra("isRetry", false) + " " + data.getStringExtra("errorMessage");
    }

    private static void assertSession(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent().getStringExtra("sessionId"));
    }

    @Test
    public void notSignedInCancelsAuthCodeAndSignedInGiveSessions() {
        assertEquals("false Login was cancelled. (USER_OPERATION)", failure(start(null)));
        assertSession(start("code-1"));
        // No code is passed here, yet a session comes back, because the sign-in made with code-1
        // is still stored.
        assertSession(start(null));
        // An expired access token (E210013) is refreshed, then the session is issued.
        app.getSharedPreferences("dmm_auth", Context.MODE_PRIVATE).edit().putLong("expires_at", 0L).commit();
        assertSession(start(null));
    }

    @Test
    public void handleHttpErrorMapsEachError() {
        // a has already cancelled with USER_OPERATION; each handler call below overwrites its
        // result, and failure checks only the latest one.
        var a = start(null);
        handleHttpError(a, null);
        assertEquals("true Login failed. (ERROR_OBJECT_NULL)", failure(a));
        handleHttpError(a, new HttpError.ServerError(400, null));
        assertEquals("true Login failed. (OPEN_API_ERROR_CODE_NOT_FOUND)", failure(a));
        handleHttpError(a, new HttpError.ServerError(400, DMMOpenAPIErrorMessage.E210004));
        assertEquals("true This account is locked. (E210004)", failure(a));
        handleHttpError(a, new HttpError.ServerError(400, DMMOpenAPIErrorMessage.E210003));
        assertEquals("true Login failed. (E210003)", failure(a));
        // Of the two plain errors, status 10000 gives the network message and 500 the generic one.
        handleHttpError(a, new HttpError(10000));
        assertEquals("true A network error occurred. (AUTH_NETWORK_ERROR)", failure(a));
        handleHttpError(a, new HttpError(500));
        assertEquals("true Login failed. (AUTH_EXCEPTION)", failure(a));
    }

    @Test
    public void handleCancelReasonMapsEachReason() {
        var a = start(null);
        handleCancelReason(a, null);
        assertEquals("true Login failed. (UNKNOWN_ERROR)", failure(a));
        handleCancelReason(a, TokenEventCancelReason.NETWORK_INTERRUPT);
        assertEquals("true A network error occurred. (NETWORK_INTERRUPT)", failure(a));
        // The returned activity is dropped; this start only leaves a stored sign-in for the next
        // step to use.
        start("code-2");
        handleCancelReason(a, TokenEventCancelReason.TOKEN_IS_IN_PERIOD);
        // TOKEN_IS_IN_PERIOD issues a session instead of failing, and that result is set only once
        // the looper drains; it replaces a's cancelled result.
        shadowOf(Looper.getMainLooper()).idle();
        assertSession(a);
    }
}
