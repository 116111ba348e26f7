// Stands in for the work library's constraint state tracker.
package trackers;

public class StateTracker {
    public Object currentState;
}
