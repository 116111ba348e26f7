package auth.errors;

import com.galratix.games.android.auth.standalone.DmmGamesStoreOptionalAuthActivity;

/**
 * An outcome of the sign-in that ends the optional sign-in screen: its code, message and flags.
 */
public interface AuthResult {

    String getErrorCode();

    String getMessage(DmmGamesStoreOptionalAuthActivity activity);

    boolean isRetryable();

    boolean isDismissible();

    /**
     * No outcome signs the user out unless it says so.
     */
    default boolean shouldLogout() {
        return false;
    }
}
