// Stands in for the measurement library's component base: the hub it belongs to and the
// worker-thread check.
package component;

import measurement.MeasurementHub;
import measurement.MeasurementLogger;
import measurement.MeasurementPrefs;

public abstract class BaseComponent {
    public final MeasurementHub hub;

    protected BaseComponent(MeasurementHub hub) {
        this.hub = hub;
    }

    public MeasurementPrefs prefs() {
        return hub.prefs;
    }

    public MeasurementLogger logger() {
        return hub.logger;
    }

    public void checkOnWorkerThread() {
        hub.scheduler.checkOnWorkerThread();
    }
}
