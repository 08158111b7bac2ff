package app.callbacks;

/**
 * The raised priority stays on the thread after the task returns.
 */
public final class BackgroundPriorityRunnable implements Runnable {
    public final Runnable task;

    public BackgroundPriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Raise the thread to urgent display priority before running the task.
        android.os.Process.setThreadPriority(-16);
        task.run();
    }
}
