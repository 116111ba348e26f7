// Stands in for the attribution SDK's session-wide callback and partner parameters.
package app.task;

import java.util.Map;

public class SessionParameters {
    public Map<String, String> callbackParameters;
    public Map<String, String> partnerParameters;
}
