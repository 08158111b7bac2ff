/*
 * Persists session-replay monitoring data by posting each operation as a task onto an executor, so
 * the storage work does not run on the caller's thread. Every method submits its task under the
 * same key, sr-monitoring-store-exec, and hands the store itself to the task. The operations that
 * return a Future let the caller wait for the result: saving and restoring a session, flushing and
 * shutting down. Deleting, removing, saving metrics and clearing pending work are fire-and-forget.
 */
package com.instabug.library.sessionreplay.monitoring;

import app.callbacks.DispatchCallable;
import callbacks.IndexedCallable;
import app.callbacks.MonitoringFlushTask;
import app.callbacks.MonitoringStoreTask;
import app.callbacks.TaggedCallback;
import app.callbacks.TaskRunnable;

import com.instabug.library.DispatchRunnable;
import com.instabug.library.internal.filestore.AggregationQuery;
import com.instabug.library.internal.filestore.Directory;
import com.instabug.library.internal.filestore.DirectoryQuery;
import com.instabug.library.util.DefaultSettingsProvider;
import com.instabug.library.util.SettingsProvider;
import com.instabug.library.util.threading.OrderedExecutor;
import com.instabug.library.util.threading.OrderedExecutorService;

import java.util.concurrent.Future;

public final class SessionMonitoringStore implements MonitoringDataStore {

    public final SettingsProvider settingsProvider;

    /**
     * Not assigned by any method here; tasks that are given this store can read or replace it.
     */
    public MonitoringDirectory currentSession;

    public final TaggedCallback cleanupTask;

    public final MonitoringDirectory.MonitoringDirectoryProvider listener;

    public final OrderedExecutorService executor;

    public SessionMonitoringStore(OrderedExecutor executor, DefaultSettingsProvider settingsProvider,
                                  MonitoringDirectory.MonitoringDirectoryProvider listener) {
        this.executor = executor;
        this.settingsProvider = settingsProvider;
        this.listener = listener;
        // Built once in the constructor with this store, so every use shares one instance.
        cleanupTask = new TaggedCallback(this, 10);
    }

    @Override
    public Future saveSession(Directory directory) {
        // The cast expects a MonitoringDirectory. Any other Directory throws ClassCastException on
        // the calling thread, before anything is queued.
        MonitoringDirectory session = (MonitoringDirectory) directory;
        return executor.submit("sr-monitoring-store-exec", new IndexedCallable(9, this, session));
    }

    @Override
    public void deleteSession(String sessionId) {
        executor.execute(new DispatchRunnable(12, sessionId, this), "sr-monitoring-store-exec");
    }

    @Override
    public void saveMetrics(Object metrics) {
        // As with saveSession, a non-SRAnalytics argument fails here on the caller's thread rather
        // than inside the queued task.
        SRAnalytics data = (SRAnalytics) metrics;
        executor.execute(new MonitoringFlushTask(this, data), "sr-monitoring-store-exec");
    }

    @Override
    public Future restoreSession(SessionMonitoringAggregator sessionMonitoringAggregator,
                                 AggregationQuery aggregatedSessions) {
        return executor.submit("sr-monitoring-store-exec", new DispatchCallable(sessionMonitoringAggregator, 4,
                aggregatedSessions, this));
    }

    @Override
    public void removeSession(DirectoryQuery session) {
        executor.execute(
                new DispatchRunnable(13, session, this),
                "sr-monitoring-store-exec");
    }

    @Override
    public void clearPending() {
        executor.execute(new TaskRunnable(this, 26), "sr-monitoring-store-exec");
    }

    @Override
    public Future flush() {
        // flush and shutdown both submit a MonitoringStoreTask; only the integer argument tells
        // them apart.
        return executor.submit("sr-monitoring-store-exec", new MonitoringStoreTask(this, 0));
    }

    @Override
    public Future shutdown() {
        return executor.submit("sr-monitoring-store-exec", new MonitoringStoreTask(this, 1));
    }
}
