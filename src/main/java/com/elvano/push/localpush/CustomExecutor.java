package com.elvano.push.localpush;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the push module's work off the main thread, one task at a time in order.
 */
public class CustomExecutor implements Executor {
    private static final CustomExecutor instance = new CustomExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CustomExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
