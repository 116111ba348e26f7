// Stands in for the attribution SDK's click handler step; kind 1 sends the next queued click.
package app.task;

public class ClickHandlerTask implements Runnable {
    private final SdkClickHandler clickHandler;
    private final int kind;

    public ClickHandlerTask(SdkClickHandler clickHandler, int kind) {
        this.clickHandler = clickHandler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && !clickHandler.packageQueue.isEmpty()) {
            new TaskRunnable(clickHandler, 3, clickHandler.packageQueue.remove(0)).run();
        }
    }
}
