/*
 * Sends SDE events by building a SendSdeRequest from its context, events, params and callback,
 * then calling d() on it.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context

import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

internal class SendSDETask(
    val context: Context,
    val sdeEvents: List<*>?,
    val params: MonitoringParams?,
    val callback: SdeCallback?
) : MonitoringTaskHandler {

    /**
     * Nothing from args is used, so this step does not depend on what an earlier step hands over.
     */
    override fun execute(args: Map<String, Any?>) {
        LPLog.j(TAG, "executeNextTask: Starting $TAG")
        val request = SendSdeRequest(context, sdeEvents, params, callback)
        request.d()
    }

    companion object {
        private const val TAG = "SendSDETask"
    }
}
