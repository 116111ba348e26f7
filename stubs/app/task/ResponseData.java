// Stands in for the attribution SDK's server response: the JSON body the server answered.
package app.task;

import org.json.JSONObject;

public class ResponseData {
    public JSONObject jsonResponse;
}
