// Stands in for a suspended coroutine's handle: resuming runs its continuation at once.
package coroutines;

import java.util.function.Consumer;

public class ResumeHandle {
    private final Consumer<Object> continuation;

    public ResumeHandle(Consumer<Object> continuation) {
        this.continuation = continuation;
    }

    public void resumeOn(Dispatcher dispatcher, Object value) {
        continuation.accept(value);
    }
}
