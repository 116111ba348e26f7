package com.elvano.push.localpush;

public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();

    public static ThreadManager getInstance() {
        return instance;
    }

    /**
     * Runs the alarm job's task on the module's background thread.
     */
    public void executeAlarm(Runnable task) {
        CustomExecutor.getInstance().execute(task);
    }
}
