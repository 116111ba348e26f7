// Stands in for the attribution SDK's click handler: its queue of sdk_click packages, its
// executor and the activity handler it reports to. A retried click goes back on the queue after
// the delay of the system property attribution.retry_ms, with a step of its own to send it.
package app.task;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SdkClickHandler {
    private static final ScheduledExecutorService RETRY_TIMER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "SdkClickHandler retry");
        thread.setDaemon(true);
        return thread;
    });

    public final WeakReference<SdkHandler> handlerRef;
    public final List<ActivityPackage> packageQueue = Collections.synchronizedList(new ArrayList<>());
    public final ExecutorService executor;

    public SdkClickHandler(SdkHandler handler, ExecutorService executor) {
        this.handlerRef = new WeakReference<>(handler);
        this.executor = executor;
    }

    public void retry(ActivityPackage activityPackage) {
        RETRY_TIMER.schedule(() -> {
            packageQueue.add(activityPackage);
            executor.submit(new ClickHandlerTask(this, 1));
        }, Long.getLong("attribution.retry_ms", 10000), TimeUnit.MILLISECONDS);
    }

    public void logError(ActivityPackage activityPackage, String message, Throwable error) {
        Log.e("SdkClickHandler", message + " (" + activityPackage.path + ")", error);
    }
}
