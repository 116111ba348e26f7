// Stand-in for the sign-in library's failed-request model: an HTTP error (10000 = network), or a
// server error carrying the open API error, if any.
package com.galratix.android.lib.auth.model;

import com.galratix.android.lib.auth.api.openapi.DMMOpenAPIErrorMessage;

public class HttpError {
    private final int errorCode;

    public HttpError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static class ServerError extends HttpError {
        private final DMMOpenAPIErrorMessage apiError;

        public ServerError(int errorCode, DMMOpenAPIErrorMessage apiError) {
            super(errorCode);
            this.apiError = apiError;
        }

        public DMMOpenAPIErrorMessage getApiError() {
            return apiError;
        }
    }
}
