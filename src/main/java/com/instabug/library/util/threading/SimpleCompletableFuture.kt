/*
 * A one-shot future that can be settled from outside, either by complete or by cancel. The outcome
 * goes into a queue that holds one item, so the first call wins and any later one gets false.
 * Completing runs an inner FutureTask that reads the stored value, which releases every caller
 * blocked in get. Cancelling cancels that task instead, so get throws CancellationException.
 */
package com.instabug.library.util.threading

import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class SimpleCompletableFuture<V> : Future<V> {

    private sealed class Outcome {

        abstract fun getValue(): Any?

        class Pending : Outcome() {
            override fun getValue(): Any? {
                throw NullPointerException()
            }
        }

        class Value(private val value: Any?) : Outcome() {
            override fun getValue(): Any? {
                return value
            }
        }

        object Cancelled : Outcome() {
            override fun getValue(): Any? {
                throw CancellationException()
            }
        }
    }

    /**
     * Capacity one makes offer fail once an outcome is stored. For example, complete(5) followed
     * by cancel(true) returns false for the cancel, and get still yields 5.
     */
    private val stateQueue = LinkedBlockingQueue<Outcome?>(1)

    // Yields the stored outcome once the future has been completed
    private val task = FutureTask(Callable { requireNotNull(stateQueue.peek()).getValue() })

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun get(): V {
        return task.get() as V
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun get(timeout: Long, unit: TimeUnit): V {
        return task.get(timeout, unit) as V
    }

    /**
     * The task is run only after the value is stored, so its peek always finds an outcome.
     */
    fun complete(value: V) = with(stateQueue) {
        val result = offer(Outcome.Value(value))
        if (result) {
            task.run()
        }
        result
    }

    /**
     * isDone turns true here as well, because any stored outcome counts as done.
     */
    override fun cancel(mayInterruptIfRunning: Boolean) = with(stateQueue) {
        val result = offer(Outcome.Cancelled)
        if (result) {
            task.cancel(mayInterruptIfRunning)
        }
        result
    }

    override fun isCancelled() = with(stateQueue) {
        peek() == Outcome.Cancelled
    }

    override fun isDone() = !stateQueue.isEmpty()
}
