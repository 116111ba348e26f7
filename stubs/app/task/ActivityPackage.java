// Stands in for the attribution SDK's queued package: the path it goes to and its parameters.
package app.task;

import java.util.HashMap;
import java.util.Map;

public class ActivityPackage {
    public final String path;
    public final Map<String, String> parameters = new HashMap<>();
    public Map<String, String> callbackParameters;
    public Map<String, String> partnerParameters;
    public long clickTime;
    public long clickTimeSeconds = -1;
    public long installBeginSeconds = -1;
    public long clickTimeServerSeconds = -1;
    public long installBeginServerSeconds = -1;
    public String installVersion;
    public Boolean instantApp;

    public ActivityPackage(String path) {
        this.path = path;
    }
}
