// Stands in for the attribution SDK's parameter helper: merges session and package parameters.
package app.task;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class ParamsUtil {
    private ParamsUtil() {
    }

    /** The package's own values win over the session's; label names the parameters in the log. */
    public static Map<String, String> merge(String label, Map<String, String> session, Map<String, String> own) {
        if (session == null) {
            return own;
        }
        if (own == null) {
            return session;
        }
        Map<String, String> merged = new HashMap<>(session);
        for (Map.Entry<String, String> entry : own.entrySet()) {
            if (merged.put(entry.getKey(), entry.getValue()) != null) {
                Log.w("ParamsUtil", label + " parameter " + entry.getKey() + " overwritten");
            }
        }
        return merged;
    }
}
