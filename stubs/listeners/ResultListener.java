// Stands in for a library's result listener.
package listeners;

public interface ResultListener {
    void onResult(Object result);
}
