package auth.errors;

import com.galratix.android.lib.auth.DMMAuthSDK;

/**
 * The process-wide sign-in library instance, set by the optional sign-in screen.
 */
public final class DMMAuthSdkHolder {
    public static DMMAuthSDK sdk;
}
