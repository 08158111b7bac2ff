/*
 * Runs one of two maintenance passes over the session monitor's data store and returns true in
 * both cases. Mode 0 logs a cleansing message, builds a store u from a g and a p, and calls its a
 * with monitor.d. Any other mode does the same with c in place of p and then resets the directory
 * factory.
 */
package app.callbacks

import com.instabug.library.sessionreplay.monitoring.a0
import com.instabug.library.util.extenstions.e
import java.util.concurrent.Callable

class MonitoringStoreTask(
    private val monitor: a0,
    private val mode: Int
) : Callable<Any> {

    override fun call(): Any {
        if (mode == 0) {
            e.b("[Monitoring] Cleansing data store", "IBG-SR")
            val sessionMonitoringLocal = com.instabug.library.internal.filestore.g()
            val cleanseOperation = com.instabug.library.internal.filestore.p()
            val store = com.instabug.library.internal.filestore.u(cleanseOperation, sessionMonitoringLocal)
            store.a(monitor.d)
            return true
        } else {
            e.b("[Monitoring] Shutting down data store", "IBG-SR")
            val sessionMonitoringLocal = com.instabug.library.internal.filestore.g()
            val shutdownOperation = com.instabug.library.internal.filestore.c()
            val store = com.instabug.library.internal.filestore.u(shutdownOperation, sessionMonitoringLocal)
            // The store receives the current monitor.d before it is replaced below, so this call
            // must come first.
            store.a(monitor.d)
            // Reset the directory provider and recreate the current directory
            val directoryFactory = monitor.c
            directoryFactory.c = null
            monitor.d = directoryFactory.invoke()
            return true
        }
    }
}
