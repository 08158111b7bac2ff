/*
 * Makes threads for a ConcurrentExecutorQueue, putting each one in the queue's thread group d and
 * naming it from the given name plus the queue's shared counter.
 */
package app.callbacks

import apptentive.com.android.concurrent.ConcurrentExecutorQueue
import java.util.concurrent.ThreadFactory

class ConcurrentThreadFactory(
    private val executor: ConcurrentExecutorQueue,
    name: String,
) : ThreadFactory {
    private val name: String

    init {
        this.name = name
    }

    /**
     * incrementAndGet keeps each number distinct, even when threads are created at the same time.
     */
    override fun newThread(runnable: Runnable): Thread =
        Thread(executor.d, runnable, "$name (thread-${executor.c.incrementAndGet()})")
}
