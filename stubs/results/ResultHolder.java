// Stands in for a library's holder of a result listener.
package results;

import listeners.ResultListener;

public class ResultHolder {
    public ResultListener listener;
}
