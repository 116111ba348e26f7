// Stands in for the measurement library's hub, which creates and holds its components.
package measurement;

import android.content.Context;

import component.BaseComponent;

public class MeasurementHub {
    public final Context context;
    public final Scheduler scheduler;
    public final MeasurementLogger logger;
    public final MeasurementPrefs prefs;
    private final ServiceClient serviceClient;
    boolean enabled = true;

    public MeasurementHub(Context context) {
        this.context = context;
        this.scheduler = new Scheduler(this);
        this.logger = new MeasurementLogger(this);
        this.prefs = new MeasurementPrefs(this);
        this.serviceClient = new ServiceClient(this);
    }

    public static void checkInitialized(BaseComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ServiceClient serviceClient() {
        return serviceClient;
    }
}
