// Stands in for the games sign-in client's inline callback executor.
package games;

import java.util.concurrent.Executor;

public enum CallbackExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
