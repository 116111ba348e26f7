// Stands in for the attribution SDK's handler step; kind 0 hands an attribution response to the
// activity handler.
package app.task;

public class HandlerTask implements Runnable {
    private final SdkHandler handler;
    private final int kind;
    private final AttributionResponse response;

    public HandlerTask(SdkHandler handler, int kind, AttributionResponse response) {
        this.handler = handler;
        this.kind = kind;
        this.response = response;
    }

    @Override
    public void run() {
        if (kind == 0) {
            handler.onResponse(response);
        }
    }
}
