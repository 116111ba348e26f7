// Stands in for the measurement library's event helper: builds checked event parcels.
package measurement;

import android.os.Bundle;

public class MeasurementUtils {
    /** Null for a null or empty name; IllegalArgumentException for a name that is not an event name. */
    public EventParcel createEvent(String name, Bundle params, String origin, long timestamp, boolean checkParams) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        if (name.length() > 40 || !Character.isLetter(name.charAt(0)) || (checkParams && !name.matches("\\w+"))) {
            throw new IllegalArgumentException("Invalid event name: " + name);
        }
        return new EventParcel(name, params, origin, timestamp);
    }
}
