/*
 * Runnable for session replay monitoring that holds one monitor and one data object. Type 1 writes
 * a flush message under the IBG-SR tag, builds an operation scope from w(o(), data), narrows it
 * with a MatchingIDSpanSelector keyed on data.a, and then calls a with monitor.d. Type 0 passes
 * monitor.e and data to monitor.b.a.
 */
package app.callbacks

import com.instabug.library.internal.filestore.MatchingIDSpanSelector
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.internal.filestore.w
import com.instabug.library.sessionreplay.monitoring.a0
import com.instabug.library.sessionreplay.monitoring.m
import com.instabug.library.sessionreplay.monitoring.o
import com.instabug.library.util.extenstions.e

/** Session replay monitoring task: [type] 0 hands the log on, any other value flushes the data to the store. */
class MultiSpanChangeAction private constructor(
    @JvmField val type: Int,
    @JvmField val monitor: a0,
    @JvmField val data: m
) : Runnable {

    /**
     * Argument order alone sets the behaviour: passing monitor first gives type 0.
     */
    constructor(monitor: a0, data: m) : this(0, monitor, data)

    /**
     * Passing data first gives type 1, the flushing path; the fields are stored the same way in
     * both cases.
     */
    constructor(data: m, monitor: a0) : this(1, monitor, data)

    override fun run() {
        when (type) {
            0 -> {
                val target = monitor.e
                monitor.b.a(target, data)
            }
            else -> {
                e.b("[Monitoring] Flushing monitoring data to data store", "IBG-SR")
                OperationScopeBuilder(w(o(), data))
                    .b(MatchingIDSpanSelector(data.a))
                    .a(monitor.d)
            }
        }
    }
}
