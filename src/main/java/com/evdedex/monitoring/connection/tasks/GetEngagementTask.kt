/*
 * Requests engagements, using an optional token handed over by the previous step under the "token"
 * key. It builds a GetEngagementRequest from its own fields plus that token, then calls d() on it.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context

import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.requests.GetEngagementRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback

internal class GetEngagementTask(
    val context: Context,
    val engagementIds: List<*>?,
    val params: MonitoringParams?,
    val callback: EngagementCallback?,
    val forceRefresh: Boolean
) : MonitoringTaskHandler {
    override fun execute(args: Map<String, Any?>) {
        LPLog.j(TAG, "executeNextTask: Starting GetEngagementTask")
        // Only a non-empty String is passed on as the token. A missing key, a null, an empty
        // string or a value of another type all become null; for example, mapOf("token" to 42)
        // gives null.
        val token = args["token"]
        val validToken: String? =
            if (token is String && token.isNotEmpty()) {
                token
            } else {
                null
            }
        // Because of type erasure, the cast to List<String?>? does not check the element types.
        val request = GetEngagementRequest(
            context,
            engagementIds as List<String?>?,
            params,
            validToken,
            callback,
            forceRefresh
        )
        request.d()
    }

    companion object {
        private const val TAG = "GetEngagementTask"
    }
}
