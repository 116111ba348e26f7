package failures;

import auth.errors.AuthResult;

import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

/**
 * A failure without a library error code: its message shows the given code; it can always be
 * retried, and dismissed when the flag says so.
 */
public final class AuthErrorResult implements AuthResult {
    public final int messageResId;
    public final String errorCode;
    public final boolean dismissible;

    public AuthErrorResult(int messageResId, String errorCode, boolean dismissible) {
        this.messageResId = messageResId;
        this.errorCode = errorCode;
        this.dismissible = dismissible;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage(DmmGamesStoreOptionalAuthActivity activity) {
        return activity.getString(messageResId, errorCode);
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public boolean isDismissible() {
        return dismissible;
    }
}
