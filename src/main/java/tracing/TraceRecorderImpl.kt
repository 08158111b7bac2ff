package tracing

import java.util.concurrent.ConcurrentHashMap
import services.TraceRecorder
import timber.log.Timber

/**
 * Times named operations; a stop without a start is ignored.
 */
class TraceRecorderImpl : TraceRecorder {
    private val started = ConcurrentHashMap<String, Long>()

    override fun startTrace(name: String) {
        started[name] = System.currentTimeMillis()
    }

    override fun stopTrace(name: String) {
        started.remove(name)?.let { Timber.d("trace %s took %d ms", name, System.currentTimeMillis() - it) }
    }
}
