/*
 * Runs network work off the caller's thread: cancel, send and setHeader each wrap their arguments
 * in a CancelTask, RequestTask or HeaderTask and pass it to submit. submit records the task in
 * tasks and hands it to a cached thread pool. Each TrackedTask removes itself from tasks after
 * running, so the list holds only work that is queued or still running, and close cancels all of
 * it with interruption and empties the list. The timeout and options values are read when a call
 * is made, so changing them affects only later calls. cancel, send and setHeader may also
 * overwrite guardSeed and guardState, but this never changes which task is submitted.
 */
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections;

import com.dalsalio.TrustDefender.RL.TMXModuleMetadataProviderInterface;
import com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsInterface;
import com.dalsalio.TrustDefender.RL.support.CancelTask;
import com.dalsalio.TrustDefender.RL.support.ConnectionSettings;
import com.dalsalio.TrustDefender.RL.support.HeaderTask;
import com.dalsalio.TrustDefender.RL.support.RequestTask;
import com.dalsalio.TrustDefender.RL.support.StringCodec;
import com.dalsalio.TrustDefender.RL.support.TagRegistry;

import app.callbacks.PredicateMath;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class TMXProfilingConnections implements TMXModuleMetadataProviderInterface, TMXProfilingConnectionsInterface {
    /**
     * Guarded by its own monitor: submit adds, TrackedTask.run removes, and close cancels and
     * clears, each inside synchronized (tasks). The capacity of 2 only sizes the backing array.
     */
    public final ArrayList<TrackedTask> tasks = new ArrayList<>(2);
    /**
     * The cached pool creates threads on demand. close cancels tasks but does not shut this pool
     * down.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Volatile, so a value set from another thread is seen by the next send or setHeader, which
     * reads it once and passes it into the new task.
     */
    public volatile int timeout = 10000;
    public volatile int options = 0;

    public static int guardSeed = 16;
    public static int guardState;

    static {
        TagRegistry.tagFor(TMXProfilingConnections.class);
    }

    @Override
    public final void cancel(String s) {
        int seed = guardSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != guardState) {
            guardSeed = 34;
            guardState = 87;
        }

        submit(new CancelTask(s));
    }

    @Override
    public final void send(HttpMethod httpMethod, String method, Map map, byte[] header, TMXCallback key) {
        // Settings are built from timeout before the task is queued, so the task keeps this call's
        // value even if timeout changes later.
        ConnectionSettings settings = new ConnectionSettings(this.timeout);
        int seed = guardSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != guardState) {
            guardSeed = 30;
            guardState = 34;
        }

        submit(new RequestTask(settings, httpMethod, method, map, header, this.options, key));
    }

    @Override
    public final void close() {
        // Holding the lock stops a finishing TrackedTask from removing itself while this loop
        // iterates, which would otherwise throw ConcurrentModificationException.
        synchronized (this.tasks) {
            for (TrackedTask f : this.tasks) {
                // Passing true interrupts tasks that are already running. Queued ones never
                // execute their work, because FutureTask.run returns at once for a cancelled task.
                f.cancel(true);
            }
            this.tasks.clear();
        }
    }

    @Override
    public final void setHeader(String key, String value) {
        int seed = guardSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != guardState) {
            guardSeed = 34;
            guardState = 32;
        }

        submit(new HeaderTask(key, value, this.timeout));
    }

    /**
     * Schedules a task for execution.
     *
     * @param runnable the {@code Runnable} producing the task
     */
    public final void submit(Runnable runnable) {
        final Runnable task = runnable;

        // The task is added to tasks before execute, so a task that finishes immediately still
        // finds itself in the list to remove. In the other order, a fast task could remove nothing
        // and then be added, staying listed after it is done.
        TrackedTask f = new TrackedTask(task);
        synchronized (this.tasks) {
            this.tasks.add(f);
        }

        executor.execute(f);
    }

    @Override
    public final String getModuleVersion() {
        if (guardState != 0) {
            guardSeed = 34;
            guardState = 34;
        }

        return StringCodec.decodeWithProcessor("", 'O', '[', '\3');
    }

    public class DetachedTask extends FutureTask<Void> {
        protected DetachedTask() {
            super(null);
        }

        @Override
        public final void run() {
            super.run();
            synchronized (TMXProfilingConnections.this.tasks) {
                TMXProfilingConnections.this.tasks.remove(this);
            }
        }
    }

    // Runs the task, then removes itself from the list of pending tasks
    public class TrackedTask extends FutureTask<Void> {
        public TrackedTask(Runnable task) {
            // The result is null because the type is Void. get() returns null once the Runnable
            // completes, or throws ExecutionException if it threw.
            super(task, null);
        }

        @Override
        public final void run() {
            // super.run stores any exception from the task instead of propagating it, so the
            // removal below still runs when the task fails.
            super.run();
            TMXProfilingConnections connections = TMXProfilingConnections.this;
            int seed = guardSeed;
            if (PredicateMath.evaluate(seed, 1, seed, 2) != guardState) {
                guardSeed = 34;
                guardState = 34;
            }
            synchronized (connections.tasks) {
                int innerSeed = guardSeed;
                if (PredicateMath.evaluate(innerSeed, 1, innerSeed, 2) != guardState) {
                    guardSeed = 34;
                    guardState = 34;
                }
                // Removal matches on equals, which here is object identity. A task that close has
                // already cleared is simply not found.
                TMXProfilingConnections.this.tasks.remove(this);
            }
        }
    }
}
