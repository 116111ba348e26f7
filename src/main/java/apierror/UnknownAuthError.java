package apierror;

import auth.errors.AuthResult;

import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;
import com.wgame.resqrush.global.R;

/**
 * An open API error that AuthErrorCode does not know: login failed, with the error's name as code.
 */
public final class UnknownAuthError implements AuthResult {
    public final String errorName;

    public UnknownAuthError(String errorName) {
        this.errorName = errorName;
    }

    @Override
    public String getErrorCode() {
        return errorName;
    }

    @Override
    public String getMessage(DmmGamesStoreOptionalAuthActivity activity) {
        return activity.getString(R.string.error_login_failed, errorName);
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public boolean isDismissible() {
        return true;
    }
}
