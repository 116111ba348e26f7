// Stands in for the work library's work item.
package workmodel;

public class WorkItem {
    public final String workId;

    public WorkItem(String workId) {
        this.workId = workId;
    }
}
