// Stands in for the work library's constraint controller: its last value and its callback.
package constraints;

import java.util.function.Consumer;

public class ConstraintWatcher {
    public Object currentValue;
    public Consumer<Object> callback;

    public void notifyCallback(Consumer<Object> callback, Object value) {
        if (callback != null) {
            callback.accept(value);
        }
    }
}
