package com.instabug.apm.common.concurrent

import com.instabug.library.util.threading.OrderedExecutorService
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * A [java.util.concurrent.ExecutorService] that delegates to an [OrderedExecutorService], attaching
 * a fixed [tag] to every command submitted through [execute] and to every [Callable] passed to [submit].
 * All other calls are forwarded to the delegate unchanged.
 *
 * @param delegate The underlying [OrderedExecutorService] to which all calls are forwarded.
 * @param tag      The tag attached to ordered commands and tasks.
 */
class TaggedOrderedExecutorService(
    private val delegate: OrderedExecutorService,
    private val tag: String
) : ExecutorService {

    /**
     * Only execute and submit(Callable) go through the tagged ordered path. Every other call
     * reaches the delegate without the tag.
     */
    override fun execute(command: Runnable) {
        delegate.execute(tag, command)
    }

    override fun <T : Any?> submit(task: Callable<T?>): Future<T?> =
        delegate.submit(tag, task)

    /**
     * Runnable submits go to the delegate's plain submit, so they skip the tag that
     * submit(Callable) attaches.
     */
    override fun submit(task: Runnable): Future<*> =
        delegate.submit(task)

    override fun <T : Any?> submit(task: Runnable, result: T?): Future<T?> =
        delegate.submit(task, result)

    /**
     * invokeAll and invokeAny are forwarded untagged, like the Runnable submits.
     */
    override fun <T : Any?> invokeAll(tasks: MutableCollection<out Callable<T?>?>): MutableList<Future<T?>?> =
        delegate.invokeAll<T?>(tasks)

    override fun <T : Any?> invokeAll(
        tasks: MutableCollection<out Callable<T?>?>,
        timeout: Long,
        unit: TimeUnit?
    ): MutableList<Future<T?>?> =
        delegate.invokeAll<T?>(tasks, timeout, unit)

    override fun <T : Any?> invokeAny(tasks: MutableCollection<out Callable<T?>?>): T =
        delegate.invokeAny<T>(tasks)

    override fun <T : Any?> invokeAny(
        tasks: MutableCollection<out Callable<T?>?>,
        timeout: Long,
        unit: TimeUnit?
    ): T =
        delegate.invokeAny<T>(tasks, timeout, unit)

    /**
     * Shutdown acts on the delegate itself, so it affects every user of that delegate, not only
     * tasks sent with this tag.
     */
    override fun shutdown() =
        delegate.shutdown()

    override fun shutdownNow(): List<Runnable?> =
        delegate.shutdownNow()

    override fun isShutdown(): Boolean =
        delegate.isShutdown

    override fun isTerminated(): Boolean =
        delegate.isTerminated

    override fun awaitTermination(timeout: Long, unit: TimeUnit?): Boolean =
        delegate.awaitTermination(timeout, unit)
}
