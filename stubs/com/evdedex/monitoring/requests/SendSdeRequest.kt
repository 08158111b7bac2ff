// Stand-in for the messaging SDK's (com.evdedex) request that sends engagement events (SDEs: where in the
// app the consumer is) to its monitoring server, which no registry or service here provides: the events'
// entry points are kept in the monitoring cache of the session.
package com.evdedex.monitoring.requests

import android.content.Context
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

class SendSdeRequest(
    private val context: Context,
    private val sdeEvents: List<*>?,
    private val params: MonitoringParams?,
    private val callback: SdeCallback?,
) {
    fun d() {
        val cache = MonitoringFactory.paramsCache
        if (cache == null) {
            callback?.onError(MonitoringErrorType.NOT_INITIALIZED, null)
            return
        }
        val entryPoints = params?.entryPoints
        cache.entryPoints = (0 until (entryPoints?.length() ?: 0)).map { entryPoints!!.getString(it) }
        callback?.onSuccess()
    }
}
