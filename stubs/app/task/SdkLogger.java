// Stands in for the attribution SDK's logger: writes to android.util.Log.
package app.task;

import android.util.Log;

public class SdkLogger {
    private static final String TAG = "SdkLogger";

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void logFormat(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
