// Stands in for the attribution SDK's configuration (the app context it was started with).
package app.task;

import android.content.Context;

public class SdkConfig {
    public final Context context;

    public SdkConfig(Context context) {
        this.context = context;
    }
}
