/*
 * Runs early-crash cache operations on an OrderedExecutorService, always under one fixed queue
 * key. execute queues an operation and returns at once, while executeAndGet blocks until the
 * operation finishes and returns its result.
 */
package com.instabug.early_crash.threading;

import java.util.concurrent.Callable;

import com.instabug.library.util.threading.OrderedExecutor;
import com.instabug.library.util.threading.OrderedExecutorService;

import kotlin.jvm.functions.Function0;

public final class EarlyCrashCacheExecutor implements ThreadExecutor {
    public final OrderedExecutorService executor;

    public final String queueKey;

    public EarlyCrashCacheExecutor(OrderedExecutor orderedExecutor) {
        this.executor = orderedExecutor;
        // The key is the same constant for every instance, so all instances built on one executor
        // submit under the same key.
        this.queueKey = "early-crashes-cache-op-exec";
    }

    @Override
    public final void execute(Function0 operation) {
        Runnable task = () -> operation.invoke();
        this.executor.execute(task, this.queueKey);
    }

    @Override
    public final Object executeAndGet(Function0 operation) {
        try {
            Callable<Object> task = () -> operation.invoke();
            // get() blocks the calling thread until the queued task has run.
            return this.executor.submit(this.queueKey, task).get();
        } catch (Throwable throwable) {
            // Any failure, including a checked ExecutionException or InterruptedException from
            // get(), propagates unwrapped, even though the method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from Future.get() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
