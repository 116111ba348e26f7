// Stands in for the concurrency library's sequential executor: its task queue (also the lock) and
// worker state (1 idle, 2 queuing, 3 queued, 4 running).
package concurrent;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Logger;

public class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
    public final Deque<Runnable> queue = new ArrayDeque<>();
    public int workerState = 1;
    public long workerRunCount;
}
