package com.instabug.library.util.threading

import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * ThreadPoolExecutor Delegate, which allows enforcing execution ordering over client-owned
 * `key`s. This is achieved by keeping track of each task's ordering context in the `queues`
 * member, which takes care of enqueuing and forwarding "groups" of execution-ordered commands to
 * the delegate's executor.
 *
 * Tasks submitted under the same key are executed one after another, in submission order.
 */
internal class OrderedExecutor(executor: ThreadPoolExecutor) : OrderedExecutorService, ExecutorService {
    /**
     * An internal `ExecutorService` used to delegate calls to
     */
    private val delegate: ExecutorService = executor

    /**
     * Used to track tasks associated with a `key` for ordered execution. This takes care of
     * "grouping" tasks and their order under the same `key`.
     *
     * A task whose key has no queue is submitted to the delegate right away, else it is put
     * into the key's queue, and when the previous task finishes, the next one is polled from the
     * queue and submitted to the internal executor.
     */
    @Volatile
    private var queues: MutableMap<String, LinkedList<Runnable>> = mutableMapOf()

    /**
     * Submits the given runnable under the provided `key`.
     * @param runnable A valid runnable to execute.
     * @param orderKey Any string to use as a key for tasks that need to be run in order.
     */
    override fun execute(orderKey: String, runnable: Runnable) {
        executeInOrder(runnable, orderKey)
    }

    /**
     * The FutureTask captures the callable's result or exception, so a failing callable still lets
     * the next task under the key run.
     */
    override fun <T> submit(orderKey: String, callable: Callable<T>): FutureTask<T> {
        val task =
            FutureTask(callable)
        executeInOrder(task, orderKey)
        return task
    }

    /**
     * A wrapper for an execution ordered task, keeping track of the associated `key` and the
     * strictly ordered list from which a new task can be polled.
     *@property runnable The parent runnable executed by the delegate
     * @property key the key, which tasks are being associated with to enforce ordering.
     */
    private inner class OrderedTask(
        private val key: String,
        private val runnable: Runnable,
        private val queue: Queue<Runnable>?): Runnable {

        /**
         * Run the parent runnable and execute the next OrderedTask from the queue
         */
        override fun run() {
            // The finally block advances the key's queue even when the runnable throws, so one
            // failure does not stall later tasks with that key.
            try {
                runnable.run()
            } finally {
                synchronized(lock = "OrderedExecutor") {

                    // An empty queue means nothing is waiting, so the key is dropped and the next
                    // submission runs at once. Otherwise the head is submitted. It is itself an
                    // OrderedTask sharing this queue, so it continues the chain.
                    val next = if (queue != null && queue.isEmpty()) {
                        queues.remove(key)
                        null
                    } else {
                        queue?.poll()
                    }

                    if (next != null) {
                        // no need to run the next command right away, simply submit it to
                        // the delegate
                        delegate.execute(next)
                    }
                }
            }
        }
    }

    /**
     * Executes a given Runnable in-order.
     * The rules are
     * 1) if the key is unknown, we start a new queue and execute this runnable right away
     * 2) if the key already has a queue, we add this runnable at the end of it.
     * @param runnable A runnable to be executed in-order.
     * @param key Key which run requests are being associated with to enforce ordering.
     */
    private fun executeInOrder(runnable: Runnable, key: String) {
        val run: Boolean
        val task: OrderedTask
        // Both synchronized blocks lock the same interned string literal. The emptiness check in
        // OrderedTask.run and the offer below therefore never interleave, and a task cannot land
        // in a queue whose key was just removed.
        synchronized("OrderedExecutor") {
            var taskQueue =
                queues[key]
            run = taskQueue == null
            if (taskQueue == null) {
                // no queue exists for that key, it will be created
                queues[key] = LinkedList()
                taskQueue = queues[key]
            }
            task =
                OrderedTask(
                    key = key,
                    runnable = runnable,
                    queue = taskQueue)

            if (!run && taskQueue != null) {
                if (queues[key] == null) {
                    queues[key] = taskQueue
                    execute(task)
                } else {
                    // The OrderedTask wrapper is queued rather than the raw runnable, so when it
                    // runs it polls its own successor.
                    taskQueue.offerLast(task)
                }
            }
        }

        // Submitted outside the lock, because the map entry created above already fixes the order.
        if (run) {
            execute(task)
        }
    }

    @Throws(InterruptedException::class)
    override fun awaitTermination(
        timeout: Long,
        unit: TimeUnit?
    ): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    /**
     * Unordered: this goes straight to the delegate and bypasses the key queues.
     */
    override fun execute(runnable: Runnable?) {
        delegate.execute(runnable)
    }

    override fun isShutdown(): Boolean {
        return delegate.isShutdown
    }

    override fun isTerminated(): Boolean {
        return delegate.isTerminated
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun shutdownNow(): MutableList<Runnable?> {
        return delegate.shutdownNow()
    }

    @Throws(InterruptedException::class)
    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T>>?): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    @Throws(InterruptedException::class)
    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T>>?,
        timeout: Long,
        unit: TimeUnit?
    ): MutableList<Future<T>> {
        return delegate.invokeAll(
            tasks,
            timeout,
            unit
        )
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T>>?): T {
        return delegate.invokeAny(tasks)
    }

    @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
    override fun <T> invokeAny(
        tasks: MutableCollection<out Callable<T>>?,
        timeout: Long,
        unit: TimeUnit?
    ): T {
        return delegate.invokeAny(
            tasks,
            timeout,
            unit
        )
    }

    override fun <T : Any?> submit(task: Callable<T>?): Future<T> {
        return delegate.submit(task)
    }

    override fun <T : Any?> submit(task: Runnable?, result: T?): Future<T> {
        return delegate.submit(
            task,
            result
        )
    }

    override fun submit(task: Runnable?): Future<*> {
        return delegate.submit(task)
    }
}
