package app.callbacks

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Threads from the backing factory, named from namePrefix and count when both are set.
 */
class TMobileThreadFactory(
    private val backingThreadFactory: ThreadFactory,
    private val namePrefix: String?,
    private val count: AtomicLong?,
    private val priority: Int
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        backingThreadFactory.newThread(runnable).also { thread ->
            if (namePrefix != null && count != null) {
                thread.name = String.format(namePrefix, count.getAndIncrement())
            }
            thread.priority = priority
        }
}
