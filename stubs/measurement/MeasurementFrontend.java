// Stands in for the measurement library's app-facing component: keeps the batches it is given and
// the enabled setting.
package measurement;

import android.util.Log;

import component.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class MeasurementFrontend extends BaseComponent {
    public final List<Object> processed = new ArrayList<>();
    private final MeasurementUtils utils = new MeasurementUtils();

    public MeasurementFrontend(MeasurementHub hub) {
        super(hub);
    }

    public void processBatch(List batch) {
        processed.addAll(batch);
        Log.d("Measurement", "Batch of " + batch.size() + " processed");
    }

    public void ensureActive() {
        MeasurementHub.checkInitialized(hub.scheduler);
    }

    public MeasurementUtils utils() {
        return utils;
    }

    /** persist also writes the setting to the preferences. */
    public void setEnabled(Boolean enabled, boolean persist) {
        hub.enabled = enabled;
        if (persist) {
            prefs().preferences().edit().putBoolean("measurement_enabled", enabled).apply();
        }
    }
}
