// Stands in for the attribution SDK's click handler: its queue of sdk_click packages, its
// executor and the activity handler it reports to.
package app.task;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SdkClickHandler {
    public final WeakReference<SdkHandler> handlerRef;
    public final List<ActivityPackage> packageQueue = new ArrayList<>();
    public final ExecutorService executor;

    public SdkClickHandler(SdkHandler handler, ExecutorService executor) {
        this.handlerRef = new WeakReference<>(handler);
        this.executor = executor;
    }

    public void retry(ActivityPackage activityPackage) {
        packageQueue.add(activityPackage);
    }

    public void logError(ActivityPackage activityPackage, String message, Throwable error) {
        Log.e("SdkClickHandler", message + " (" + activityPackage.path + ")", error);
    }
}
