/*
 * Answers session-data requests for session replay by reading and deleting per-session analytics
 * in the DataStore. Collection aggregates the stored records for the requested ids and maps each
 * one through SRAnalyticsMapper into an IBGSessionData tagged "sra".
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.SessionIdsSelector
import com.instabug.library.model.v3Session.IBGSessionData
import com.instabug.library.sessionV3.providers.FeatureSessionDataController
import com.instabug.library.util.extenstions.logVerbose
import java.util.concurrent.ExecutionException

/**
 * Manager responsible for tracking and querying monitoring data related to session replay.
 */
internal class SRSessionDataController(
    private val dataStore: DataStore,
    private val mapper: SRAnalyticsMapper
) : FeatureSessionDataController {

    override fun dropSessionData(
        sessionIds: List<String>
    ) {
        "[Monitoring] Dropping session data for sessions $sessionIds".logVerbose("IBG-SR")

        dataStore.delete(
            SessionIdsSelector(sessionIds)
        )
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun collectSessionData(
        sessionIds: List<String>
    ): Map<String, IBGSessionData> {
        "[Monitoring] Collecting session data for sessions $sessionIds".logVerbose("IBG-SR")

        // Blocks on the retrieve future, hence the declared InterruptedException and
        // ExecutionException. Null aggregates are dropped.
        return dataStore.retrieve(
            SessionMonitoringAggregator(),
            SessionIdsSelector(sessionIds)
        ).get()
            .filterNotNull()
            .map {
                // Keyed by each record's own sessionId. If two records share an id, toMap keeps
                // the last one.
                it.sessionId to IBGSessionData(
                    "sra",
                    mapper.map(it)
                )
            }
            .toMap()
    }
}
