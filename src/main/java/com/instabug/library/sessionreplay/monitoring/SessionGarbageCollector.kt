/*
 * Deletes stored monitoring data using the session ids currently present in the session cache.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.logscollection.GarbageCollector
import com.instabug.library.sessionV3.cache.DefaultSessionCacheManager
import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.util.extenstions.logInfo
import com.instabug.library.util.extenstions.logVerbose
import app.callbacks.IrrelevantDirectoryFilter

/**
 * SRMonitor runs this once, on its executor, when it is constructed.
 */
internal class SessionGarbageCollector(private val dataStore: DataStore) : GarbageCollector {

    /**
     * Fixed to the DefaultSessionCacheManager object rather than injected.
     */
    private val sessionCacheManager: SessionCacheManager = DefaultSessionCacheManager

    override fun invoke() {
        "[Monitoring] Garbage collector running...".logInfo("IBG-SR")
        // The ids returned by querySessions(null, null) form the active set.
        val sessionIds = sessionCacheManager.querySessions(null, null)
            .map { it.id }
        "[Monitoring] Found sessions $sessionIds in cache".logVerbose("IBG-SR")

        // The filter receives the active ids, and the DataStore deletes whatever the filter
        // selects.
        dataStore.delete(
            IrrelevantDirectoryFilter(
                activeSessionIds = sessionIds
            )
        )
    }
}
