/*
 * Starts the monitoring chain by sending a CSDSRequest for the brand and account.
 * CSDSResponseCallback then stores the domain map in paramsCache and runs nextTask, or reports the
 * failure to callback.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.CSDSRequest
import com.evdedex.monitoring.cache.MonitoringParamsCache
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback

internal class CSDSTask(
    val brandId: String,
    val accountId: String?,
    val paramsCache: MonitoringParamsCache,
    val callback: IMonitoringCallback?,
    val nextTask: MonitoringTaskHandler?
) : MonitoringTaskHandler {
    /**
     * authParams is never assigned, so the request always receives null from authParams?.h.
     */
    val authParams: LPAuthenticationParams? = null

    /**
     * args is ignored; the response callback gets this task so it can reach paramsCache, callback
     * and nextTask.
     */
    override fun execute(args: Map<String, Any?>) {
        LPLog.j(TAG, "executeNextTask: Starting CSDSTask")
        val request =
            CSDSRequest(accountId, brandId, authParams?.h, CSDSResponseCallback(this))
        request.execute()
    }

    companion object {
        private const val TAG = "CSDSTask"
    }
}
