/*
 * A single-thread executor that records per-task timing in an ExecutionMonitor. Each task is keyed
 * by the decimal string of its hashCode. execute and executeReturnable store the enqueue time and
 * raise pendingCount, and beforeExecute records the dequeue time. afterExecute records completion,
 * lowers pendingCount and drops the enqueue entry, so the map holds only tasks that have not
 * finished.
 */
package com.instabug.library.util.threading;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.settings.InstabugSettings;
import com.instabug.library.tracking.TrackingManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MonitoredSingleThreadExecutor extends ReturnableSingleThreadExecutor {

    public final ExecutionMonitor monitor;

    public MonitoredSingleThreadExecutor() {
        super(
                "monitored-single-executor",
                15L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new PriorityThreadFactory("monitored-single-executor")
        );
        TrackingManager lifecycleTracker = CoreServiceLocator.lifecycleTracker;
        InstabugSettings settings = InstabugSettings.getInstance();
        // Settings may be unavailable, so each threshold falls back to 0. getInstance is called
        // again before the second read.
        long dequeueThreshold = settings != null ? settings.preferences.getLong("ib_dequeue_threshold", 0L) : 0L;
        settings = InstabugSettings.getInstance();
        long completionThreshold = settings != null ? settings.preferences.getLong("ib_completion_threshold", 0L) : 0L;
        this.monitor = new ExecutionMonitor(dequeueThreshold, completionThreshold);
    }

    @Override
    public final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);

        // A null runnable is skipped here, while execute and afterExecute key it as "0".
        String key = runnable != null ? Integer.valueOf(runnable.hashCode()).toString() : null;
        if (key != null) {
            monitor.track(key, System.currentTimeMillis(), ExecutionMonitor.Stage.DEQUEUED);
        }
    }

    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        super.afterExecute(runnable, throwable);

        String key = String.valueOf(runnable != null ? runnable.hashCode() : 0);
        monitor.track(key, System.currentTimeMillis(), ExecutionMonitor.Stage.COMPLETED);
        monitor.pendingCount--;
        monitor.enqueueTimes.remove(key);
    }

    @Override
    public final void execute(Runnable runnable) {
        String key = String.valueOf(runnable != null ? runnable.hashCode() : 0);
        monitor.enqueueTimes.put(key, System.currentTimeMillis());
        monitor.pendingCount++;

        super.execute(new DefensiveRunnable(runnable));
    }

    @Override
    public final Object executeReturnable(ReturnableRunnable runnable) {
        String key = String.valueOf(runnable.hashCode());
        monitor.enqueueTimes.put(key, System.currentTimeMillis());
        monitor.pendingCount++;
        // Unlike execute, the task is passed on without a DefensiveRunnable wrapper.
        return super.executeReturnable(runnable);
    }
}
