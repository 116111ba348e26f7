// Stands in for the work library's scheduler: keeps the work items it is given, in order.
package scheduling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import workmodel.WorkItem;

public class WorkScheduler {
    public final List<WorkItem> scheduled = new ArrayList<>();

    public void schedule(WorkItem... items) {
        scheduled.addAll(Arrays.asList(items));
    }
}
