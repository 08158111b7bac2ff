/*
 * Runnable that logs under the "IBG-SR" tag and then acts on the monitor: kind 0 ends the session,
 * kind 1 cleanses data, and any other kind disables it.
 */
package app.callbacks

import com.instabug.library.sessionreplay.monitoring.l
import com.instabug.library.sessionreplay.monitoring.u
import com.instabug.library.util.extenstions.e

class MonitoringTask(
    @JvmField val monitor: l,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                e.b("[Monitoring] Session ended", "IBG-SR")
                monitor.g = null
                // When h is false, ending the session only clears g.
                if (monitor.h) {
                    val provider = monitor.e_2
                    // The provider is reset with null before it is invoked, and its result is cast
                    // to u, which throws if the type differs.
                    provider.a(null)
                    monitor.i = provider.invoke() as u
                    monitor.d.b()
                    monitor.c.shutdown()
                }
            }
            1 -> {
                e.b("[Monitoring] Cleansing monitoring data", "IBG-SR")
                monitor.d.a()
            }
            else -> {
                e.b("[Monitoring] SR got disabled", "IBG-SR")
                monitor.g = null
                monitor.h()
            }
        }
    }
}
