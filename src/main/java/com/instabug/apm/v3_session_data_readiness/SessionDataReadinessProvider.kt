/*
 * Answers, for each requested session id, whether its data is ready. It creates a fresh readiness
 * state per session and lets every registered checker update it.
 */
package com.instabug.apm.v3_session_data_readiness

import com.instabug.library.sessionV3.providers.FeatureSessionLazyDataProvider
import java.util.Collections
import java.util.LinkedHashMap
import java.util.WeakHashMap

internal class SessionDataReadinessProvider : FeatureSessionLazyDataProvider {

    /**
     * Held weakly, so a checker that nothing else references drops out without an explicit remove.
     */
    @JvmField
    val listeners: MutableSet<SessionReadinessChecker> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<SessionReadinessChecker, Boolean>()))

    override fun isDataReady(sessionIds: List<String>): Map<String, Any?> {
        val map = LinkedHashMap<String, ReadinessState>()

        for (sessionId in sessionIds) {
            map[sessionId] = ReadinessState()
        }

        // Iterating a synchronized set needs its lock held by hand, or a concurrent add could
        // break the loop.
        synchronized(listeners) {
            for (listener in listeners) {
                listener.updateReadiness(map)
            }
        }

        return map.mapValues { it.value.isReady }
    }

}
