// Stands in for one level of the measurement library's logger.
package measurement;

import android.util.Log;

public class LogChannel {
    private final int priority;

    LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "Measurement", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }
}
