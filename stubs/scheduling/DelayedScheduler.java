// Stands in for the work library's delayed scheduler, which hands work on to its scheduler later.
package scheduling;

public class DelayedScheduler {
    public static final String TAG = "DelayedScheduler";
    public final WorkScheduler scheduler;

    public DelayedScheduler(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }
}
