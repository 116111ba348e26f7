/*
 * Runs the DMM auth SDK flow and reports failure back to the caller. onCreate stores a new
 * DMMAuthSDK in the shared DMMAuthSdkHolder.sdk and starts at one of three points: issuing an
 * access token from a "dmm_auth_code" extra, launching the login screen when no user is
 * authorized, or issuing a session ID. The static handlers map SDK cancel reasons and HTTP errors
 * to an AuthResult, then either continue through that same SDK instance or end with
 * finishWithResult, so onCreate must run before they are called.
 */
package com.galratix.games.android.auth.standalone;

import login.LoginScreenListener;

import failures.AuthErrorResult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import auth.errors.AuthCancelReason;
import auth.errors.AuthErrorCode;
import auth.errors.AuthResult;
import auth.errors.DMMAuthSdkHolder;

import com.galratix.android.lib.auth.DMMAuthSDK;
import com.galratix.android.lib.auth.api.openapi.DMMOpenAPIErrorMessage;
import com.galratix.android.lib.auth.listener.TokenEventCancelReason;
import com.galratix.android.lib.auth.model.HttpError;
import com.wgame.resqrush.global.R;

import session.SessionIdListener;

import apierror.UnknownAuthError;

import token.AccessTokenListener;

/**
 * アクティビティ - 認証候補
 */
public class DmmGamesStoreOptionalAuthActivity extends Activity {
    /**
     * アクセストークン再発行が必要なエラーコード
     */
    public static final AuthErrorCode tokenExpiredResult = AuthErrorCode.E210013;

    /**
     * ログイン画面の結果を受け取るリスナー
     */
    public final LoginScreenListener loginScreenListener = new LoginScreenListener(this,18);

    /**
     * SessionID発行の結果を受け取るリスナー
     */
    public final SessionIdListener sessionIdListener = new SessionIdListener(this, 21);

    /**
     * AccessToken発行の結果を受け取るリスナー
     */
    public final AccessTokenListener accessTokenListener = new AccessTokenListener(this, 22);

    /**
     * Maps the SDK cancel reason to the first AuthCancelReason whose cancelReason is the same
     * object; a null or unmatched reason stays UNKNOWN_ERROR. Only TOKEN_IS_IN_PERIOD continues,
     * by requesting a session ID; every other reason ends the activity.
     */
    public static void handleCancelReason( final DmmGamesStoreOptionalAuthActivity ctx, final TokenEventCancelReason cancelReason) {
        AuthCancelReason authCancelReason = AuthCancelReason.UNKNOWN_ERROR;

        if (cancelReason != null) {
            for (final AuthCancelReason element : AuthCancelReason.values()) {
                if (cancelReason == element.cancelReason) {
                    authCancelReason = element;
                    break;
                }
            }
        }
        switch (authCancelReason) {
            case TOKEN_IS_IN_PERIOD:
                // トークンが有効期間内の場合はSessionID発行を行う
                DMMAuthSdkHolder.sdk.issueSessionID(ctx.sessionIdListener);
                break;
            default:
                ctx.finishWithResult(authCancelReason);
                break;
        }
    }

    /**
     * Turns an HttpError into an AuthResult. For a ServerError, the API error name is matched,
     * ignoring case, against each AuthErrorCode's errorCode, and a missing or unmatched name gives
     * UnknownAuthError. Any other error is split on error code 10000 into a network error or a
     * generic exception result.
     */
    public static void handleHttpError( final DmmGamesStoreOptionalAuthActivity ctx , final HttpError httpError) {
        AuthResult result;
        // 引数内容がない場合はエラー
        if (null == httpError) {
            result =  new AuthErrorResult(R.string.error_login_failed, "ERROR_OBJECT_NULL", true);
        }else{
            if (httpError instanceof HttpError.ServerError) {
                final HttpError.ServerError serverError =(HttpError.ServerError)httpError;
                DMMOpenAPIErrorMessage apiError = serverError.getApiError();

                if (null == apiError) {
                    result = new AuthErrorResult(R.string.error_login_failed, "OPEN_API_ERROR_CODE_NOT_FOUND", true);
                }else{
                    // エラー名から認証エラーコードを取得する
                    final String errorName = apiError.name();
                    // null marks that no code has matched yet, so the fallback below can tell.
                    result = null;
                    if (errorName != null) {
                        for (final AuthErrorCode errorCode : AuthErrorCode.values()) {
                            if (errorName.equalsIgnoreCase(errorCode.errorCode)) {
                                result = errorCode;
                                break;
                            }
                        }
                    }
                    if (result == null) {
                        result = new UnknownAuthError(errorName);
                    }
                }
            } else {

                if (httpError.getErrorCode() == 10000) {
                    result = new AuthErrorResult(R.string.error_network, "AUTH_NETWORK_ERROR", false);
                } else {
                    result = new AuthErrorResult(R.string.error_login_failed, "AUTH_EXCEPTION", true);
                }
            }
        }

        // A reference comparison works here because a matched AuthErrorCode is the enum constant
        // itself; only the E210013 match reaches this branch, which asks the SDK to refresh the
        // token instead of finishing.
        if (result ==  tokenExpiredResult) {
            DMMAuthSdkHolder.sdk.refreshAccessTokenIfNeeded(ctx.accessTokenListener);
        } else {
            ctx.finishWithResult(result);
        }
    }

    /**
     * Logs the SDK user out first when the result asks for it, then sets RESULT_CANCELED with
     * isRetry, errorMessage and errorCode extras and finishes. Every path through this method
     * reports cancellation, whatever the result.
     */
    public final void finishWithResult(final AuthResult result) {
        if (result.shouldLogout()) {
            DMMAuthSdkHolder.sdk.logout();
        }
        final Intent data = new Intent();
        data.putExtra("isRetry", result.isRetryable());
        data.putExtra("errorMessage", result.getMessage(this));
        data.putExtra("errorCode", result.getErrorCode());
        setResult(RESULT_CANCELED, data);
        finish();
    }

    /**
     * アクティビティ生成処理 onCreate
     * @param savedInstanceState アクティビティ生成情報
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // APIインテントを取得
        final Intent intent = getIntent();

        // ActionBar非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // グローバルインスタンス生成
        DMMAuthSdkHolder.sdk = new DMMAuthSDK(this.getApplicationContext());

        // 認証コード取得時処理
        final String dmmOauthAuthCode = (null == intent) ? null : intent.getStringExtra("dmm_auth_code");
        // An auth code takes priority over any stored login, so the token is issued from it even
        // when the SDK already reports an authorized user.
        if (null != dmmOauthAuthCode) {
            // 認証処理をAccessToken発行から開始
            DMMAuthSdkHolder.sdk.issueAccessToken(dmmOauthAuthCode, this.accessTokenListener);
        }
        // ログインユーザの未取得時処理
        else if (!DMMAuthSdkHolder.sdk.isAuthorized()) {

            // Defaults to general mode when there is no intent or the extra is absent.
            final boolean generalMode = (null == intent) || intent.getBooleanExtra("isGeneral", true);
            // ログイン画面を表示する
            DMMAuthSdkHolder.sdk.launchLoginScreen(generalMode, this.loginScreenListener);
        }
        else {
            // ログイン済みの場合は有効なSessionIDを保有して処理を進める
            DMMAuthSdkHolder.sdk.issueSessionID(this.sessionIdListener);
        }
    }
}
