// Stands in for the measurement service's core: the apps it knows, their conditional properties
// and the tasks waiting for the worker.
package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementCore {
    private final Scheduler scheduler;
    public final Map<String, AppMetadata> apps = new HashMap<>();
    /** Keyed by app id and property name. */
    public final Map<String, ConditionalProperty> properties = new HashMap<>();
    public List<Runnable> pendingTasks;

    public MeasurementCore(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void ensureInitialized() {
        MeasurementHub.checkInitialized(scheduler);
    }

    public AppMetadata appMetadataFor(String appId) {
        return apps.get(appId);
    }

    public void setConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
        properties.put(property.appId + "/" + property.attribute.name, property);
    }

    public void clearConditionalProperty(ConditionalProperty property, AppMetadata metadata) {
        properties.remove(property.appId + "/" + property.attribute.name);
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    public void processPendingTasks() {
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }
}
