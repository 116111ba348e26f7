/*
 * Pairs each server-side API error code with a localized message resource so the auth screen can
 * show it through the AuthResult interface. The stored code string is taken from the library enum
 * constant of the same name, so it matches the name the library uses. That string is returned as
 * the error code and is also passed as the format argument of the message. Every constant here is
 * retryable and dismissible, unlike some cancel reasons.
 */
package auth.errors;

import com.galratix.android.lib.auth.api.openapi.DMMOpenAPIErrorMessage;
import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;
import com.wgame.resqrush.global.R;

public enum AuthErrorCode implements AuthResult {
    /**
     * Each code string is name() of the library constant, so E210001 stores "E210001"; only the
     * codes listed here have entries.
     */
    E210001(DMMOpenAPIErrorMessage.E210001.name(), R.string.error_authorized_user_failed),
    E210002(DMMOpenAPIErrorMessage.E210002.name(), R.string.error_authorized_client_failed),
    E210004(DMMOpenAPIErrorMessage.E210004.name(), R.string.error_account_lockout),
    E210005(DMMOpenAPIErrorMessage.E210005.name(), R.string.error_account_unauthorized_use),
    E210006(DMMOpenAPIErrorMessage.E210006.name(), R.string.error_account_unavailable),
    E210007(DMMOpenAPIErrorMessage.E210007.name(), R.string.error_unsupported_scope),
    E210008(DMMOpenAPIErrorMessage.E210008.name(), R.string.error_unauthorized_grant_type),
    E210009(DMMOpenAPIErrorMessage.E210009.name(), R.string.error_access_token_invalid),
    E210010(DMMOpenAPIErrorMessage.E210010.name(), R.string.error_scope_not_authorized),
    E210011(DMMOpenAPIErrorMessage.E210011.name(), R.string.error_unsupported_grant_type),
    E210012(DMMOpenAPIErrorMessage.E210012.name(), R.string.error_refresh_token_unavailable),
    E210013(DMMOpenAPIErrorMessage.E210013.name(), R.string.error_access_token_expired),
    E210017(DMMOpenAPIErrorMessage.E210017.name(), R.string.error_auth_code_unavailable),
    E210018(DMMOpenAPIErrorMessage.E210018.name(), R.string.error_auth_code_expired),
    E210019(DMMOpenAPIErrorMessage.E210019.name(), R.string.error_redirect_uri_unavailable);

    public final String errorCode;
    public final int messageResId;

    /**
     * Both values are fixed per constant; there is no default message here, unlike the cancel
     * reasons.
     */
    AuthErrorCode(String errorCode, int messageResId) {
        this.errorCode = errorCode;
        this.messageResId = messageResId;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage(DmmGamesStoreOptionalAuthActivity activity) {
        // Formats the message with the code string, so E210004 gives error_account_lockout with
        // "E210004" as its argument.
        return activity.getString(messageResId, errorCode);
    }

    @Override
    public boolean isRetryable() {
        // Returns a constant true for every code in this enum.
        return true;
    }

    @Override
    public boolean isDismissible() {
        return true;
    }
}
