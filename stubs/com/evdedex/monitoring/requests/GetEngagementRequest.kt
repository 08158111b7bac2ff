// Stand-in for the messaging SDK's (com.evdedex) engagement request to its monitoring server, which no
// registry or service here provides: every request engages the consumer in the chat campaign. The session
// and visitor ids are made once per account and kept in the monitoring cache; the engagement's context id
// is new each time. The answer is posted on the monitoring handler.
package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.model.EngagementDetails
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import java.util.UUID

class GetEngagementRequest(
    private val context: Context,
    private val entryPoints: List<String?>?,
    private val params: MonitoringParams?,
    private val token: String?,
    private val callback: EngagementCallback?,
    private val forceRefresh: Boolean,
) {
    fun d() {
        val cache = MonitoringFactory.paramsCache
        val result: () -> Unit = if (cache == null) {
            { callback?.a(MonitoringErrorType.NOT_INITIALIZED, null) }
        } else {
            if (cache.sessionId == null || forceRefresh) cache.sessionId = UUID.randomUUID().toString()
            if (cache.visitorId == null) cache.visitorId = UUID.randomUUID().toString()
            cache.entryPoints = entryPoints?.filterNotNull()
            val details = EngagementDetails("1", "1", UUID.randomUUID().toString())
            val response = LPEngagementResponse(cache.sessionId, cache.visitorId, listOf(details))
            MonitoringFactory.engagements?.put(details.d.orEmpty(), response);
            { callback?.b(response) }
        }
        MonitoringFactory.handler?.post(result) ?: result()
    }
}
