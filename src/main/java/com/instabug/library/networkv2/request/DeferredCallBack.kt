/*
 * Turns a request callback into a Future whose value is a Runnable. onSuccess or onError completes
 * the future with a task that calls processSuccess or processError. A consumer calls get to wait
 * for that task and then runs it itself. The processing therefore happens on whatever thread runs
 * the Runnable, not on the thread that delivered the callback.
 */
package com.instabug.library.networkv2.request

import com.instabug.library.util.threading.SimpleCompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

abstract class DeferredCallBack<T, K> : Request.Callbacks<T, K>, Future<Runnable> {
    private val future: SimpleCompletableFuture<Runnable> = SimpleCompletableFuture()

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): Runnable {
        return future.get()
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): Runnable {
        return future.get(timeout, unit)
    }

    // The result is handed out as a Runnable that processes it once run
    override fun onSuccess(result: T) {
        future.complete(
            Runnable { processSuccess(result) }
        )
    }

    override fun onError(throwable: K) {
        // Errors come through the same future as successes, also wrapped in a Runnable.
        future.complete(Runnable { processError(throwable) })
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled()
    }

    override fun isDone(): Boolean {
        return future.isDone()
    }

    protected abstract fun processSuccess(result: T?)
    protected abstract fun processError(result: K?)
}
