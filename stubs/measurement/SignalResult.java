// Stands in for the ad SDK's collected signals, or the error that stopped their collection.
package measurement;

import java.util.HashMap;

public class SignalResult {
    public final HashMap<String, String> signals = new HashMap<>();
    public String errorMessage;
}
