package app.callbacks

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Wraps a ThreadFactory, naming each thread from a format and a counter and giving it a specific priority.
 */
class PriorityNamedThreadFactory(
	private val delegate: ThreadFactory,
	private val nameFormat: String?,
	private val threadCounter: AtomicLong?,
	private val priority: Int
) : ThreadFactory{

	override fun newThread(r: Runnable?): Thread{
		val thread = delegate.newThread( r )

		// When nameFormat is set, threadCounter must be non-null or this throws; each named thread
		// takes the next counter value.
		nameFormat?.let{
			thread.name = String.format(
				Locale.US,
				it,
				threadCounter!!.getAndIncrement()
			)
		}
		// Applied after the delegate builds the thread, so this priority replaces whatever the
		// delegate set.
		thread.priority = priority
		return thread
	}

}
