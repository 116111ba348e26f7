package logs;

import android.util.Log;

/**
 * Records an error by category and code in the log.
 */
public final class ErrorReporter {

    public static void report(int category, int code) {
        Log.e("ErrorReporter", "category " + category + ", code " + code);
    }
}
