// Stands in for the games sign-in client's auth states.
package games;

public enum AuthState {
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED
}
