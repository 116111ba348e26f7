// Stands in for the measurement library's scheduler, which owns the one worker thread.
package measurement;

import component.BaseComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Scheduler extends BaseComponent {
    private volatile Thread workerThread;
    public final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        workerThread = new Thread(r, "measurement-worker");
        workerThread.setDaemon(true);
        return workerThread;
    });

    Scheduler(MeasurementHub hub) {
        super(hub);
    }

    @Override
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
