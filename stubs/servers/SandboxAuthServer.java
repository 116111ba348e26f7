// Stand-in for the sandbox sign-in API: its accounts (ID -> password) are kept in the
// SharedPreferences "sandbox_accounts"; a matching pair signs in with a fresh token.
package servers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class SandboxAuthServer {
    private final SharedPreferences accounts;

    public SandboxAuthServer(Context context) {
        accounts = context.getSharedPreferences("sandbox_accounts", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new token, or null when the ID is unknown or the password does not match.
     */
    public String login(String id, String password) {
        return password.equals(accounts.getString(id, null)) ? UUID.randomUUID().toString() : null;
    }
}
