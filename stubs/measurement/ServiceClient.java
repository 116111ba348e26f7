// Stands in for the measurement library's client of the measurement service: calls made while no
// service is bound wait in a queue until flushQueue.
package measurement;

import component.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class ServiceClient extends BaseComponent {
    public MeasurementService service;
    public long lastUsedMillis;
    /** What reached the service side: conditional properties and the consent settings sent. */
    public final List<Object> delivered = new ArrayList<>();
    private final List<Runnable> queue = new ArrayList<>();

    ServiceClient(MeasurementHub hub) {
        super(hub);
    }

    public boolean isConnected() {
        return service != null;
    }

    public void onServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }

    public void flushQueue() {
        List<Runnable> calls = new ArrayList<>(queue);
        queue.clear();
        for (Runnable call : calls) {
            call.run();
        }
    }

    private void call(Runnable call) {
        if (isConnected()) {
            call.run();
        } else {
            queue.add(call);
        }
    }

    public void sendConditionalProperty(ConditionalProperty property) {
        call(() -> delivered.add(property));
    }

    public void updateConsent(boolean fromService) {
        String settings = prefs().preferences().getString("dma_consent_settings", null);
        call(() -> delivered.add(settings));
    }
}
