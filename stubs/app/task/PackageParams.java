// Stands in for the attribution SDK's package parameter builder.
package app.task;

import java.util.Map;

import org.json.JSONObject;

public final class PackageParams {
    private PackageParams() {
    }

    public static void addMapJson(String key, Map<String, String> parameters, Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        parameters.put(key, new JSONObject(map).toString());
    }
}
