/*
 * Maps each cancellation reason reported by the token-event library to the message, retry flag and
 * dismiss flag that the auth screen uses, exposed through the AuthResult interface. Most constants
 * use the one-argument constructor, which supplies the generic login-failed message and marks the
 * result both retryable and dismissible. Three constants override these defaults. The constant's
 * own name serves both as the error code and as the format argument of its message.
 */
package auth.errors;

import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;
import com.wgame.resqrush.global.R;

public enum AuthCancelReason implements AuthResult {
    /**
     * Keeps the default message and stays retryable, but unlike the default it cannot be
     * dismissed.
     */
    TOKEN_IS_IN_PERIOD(TokenEventCancelReason.TOKEN_IS_IN_PERIOD, R.string.error_login_failed, true, false),
    FAIL_LOAD_PREFERENCE(TokenEventCancelReason.FAIL_LOAD_PREFERENCE),
    UNKNOWN_HOST(TokenEventCancelReason.UNKNOWN_HOST),
    REQUEST_IS_NULL(TokenEventCancelReason.REQUEST_IS_NULL),
    NO_AUTH_CODE(TokenEventCancelReason.NO_AUTH_CODE),
    NO_REDIRECT_PATH(TokenEventCancelReason.NO_REDIRECT_PATH),
    NO_REDIRECT_URI(TokenEventCancelReason.NO_REDIRECT_URI),
    /**
     * Has its own cancel message and is neither retryable nor dismissible.
     */
    USER_OPERATION(TokenEventCancelReason.USER_OPERATION, R.string.error_login_cancel, false, false),
    NO_REFRESH_TOKEN(TokenEventCancelReason.NO_REFRESH_TOKEN),
    NO_ACCESS_TOKEN(TokenEventCancelReason.NO_ACCESS_TOKEN),
    NETWORK_INTERRUPT(TokenEventCancelReason.NETWORK_INTERRUPT, R.string.error_network, true, false),
    /**
     * The only constant whose cancelReason is null; it still gets the default message and flags.
     */
    UNKNOWN_ERROR(null);

    public final TokenEventCancelReason cancelReason;
    public final int messageResId;
    public final boolean retryable;
    public final boolean dismissible;

    /**
     * Delegates to the full constructor with the login-failed message, retryable true and
     * dismissible true.
     */
    AuthCancelReason(TokenEventCancelReason cancelReason) {
        this(cancelReason, R.string.error_login_failed, true, true);
    }

    AuthCancelReason(TokenEventCancelReason cancelReason, int messageResId, boolean retryable, boolean dismissible) {
        this.cancelReason = cancelReason;
        this.messageResId = messageResId;
        this.retryable = retryable;
        this.dismissible = dismissible;
    }

    @Override
    public String getErrorCode() {
        return name();
    }

    @Override
    public String getMessage(DmmGamesStoreOptionalAuthActivity activity) {
        // Passes the constant name as the format argument, so NETWORK_INTERRUPT formats
        // error_network with "NETWORK_INTERRUPT"; a string without a placeholder ignores it.
        return activity.getString(messageResId, name());
    }

    @Override
    public boolean isRetryable() {
        return retryable;
    }

    @Override
    public boolean isDismissible() {
        return dismissible;
    }
}
