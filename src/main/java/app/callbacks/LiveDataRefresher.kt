package app.callbacks

import androidx.room.InvalidationTracker
import androidx.room.RoomTrackingLiveData

/**
 * Runnable for [RoomTrackingLiveData]: mode 0 registers the observer once and recomputes the
 * value while it is invalid; any other mode invalidates the data and schedules a refresh when
 * there are active observers.
 */
class LiveDataRefresher(private val owner: RoomTrackingLiveData, private val mode: Int): Runnable {
    override fun run() {
        val op = owner
        when (mode) {
            0 -> {
                // compareAndSet ensures the observer is registered only once, even when several
                // runs race.
                if (op.s.compareAndSet(false, true)) {
                    val invalidationTracker = op.l.invalidationTracker
                    // The weak wrapper keeps the tracker from holding this live data alive.
                    invalidationTracker.a(InvalidationTracker.WeakObserver(invalidationTracker, op.p))
                }
                var computed: Boolean
                val resume = op.r
                // After the compute lock is released, the invalid flag is checked again. An
                // invalidation that arrives while another thread holds the lock would otherwise go
                // unprocessed.
                do {
                    computed = false
                    // compute can happen only in 1 thread but no reason to lock others.
                    if (resume.compareAndSet(false, true)) {
                        // as long as it is invalid, keep computing.
                        try {
                            var value: Any? = null
                            // The flag is cleared before each call(), so an invalidation during
                            // computing triggers another pass.
                            while (op.q.compareAndSet(true, false)) {
                                try {
                                    value = op.o.call()
                                    computed = true
                                } catch (e: java.lang.Exception) {
                                    throw java.lang.RuntimeException(
                                        "Exception while computing database live data.",
                                        e
                                    )
                                }
                            }
                            // A run that finds the data already valid publishes nothing.
                            if (computed)
                                op.i(value)
                        } finally {
                            // release compute lock
                            resume.set(false)
                        }
                    }
                } while (computed && op.q.get())
            }
            else -> {
                val isActive = op.c > 0
                // The invalid flag is set even when c is 0; a refresh is scheduled only when c >
                // 0.
                if (op.q.compareAndSet(false, true) && isActive) {
                    if (op.n) {
                        op.l.transactionExecutor.execute(op.t)
                    } else {
                        op.l.queryExecutor.execute(op.t)
                    }
                }
            }
        }
    }
}
