// Stands in for the attribution SDK's activity handler: its executor, its config, and the
// responses handed back to it.
package app.task;

import android.util.Log;

import java.util.concurrent.ExecutorService;

public class SdkHandler {
    public final ExecutorService executor;
    public final SdkConfig config;
    public ResponseData lastResponse;
    public boolean optedOut;

    public SdkHandler(ExecutorService executor, SdkConfig config) {
        this.executor = executor;
        this.config = config;
    }

    public void onClickResponse(ClickResponse response) {
        onResponse(response);
    }

    public void onResponse(ResponseData response) {
        lastResponse = response;
        Log.d("SdkHandler", "Response: " + response.jsonResponse);
    }
}
