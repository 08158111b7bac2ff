package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.MonitoringFactory
import com.evdedex.monitoring.connection.MonitoringTaskHandler

import org.json.JSONArray

class ACCDNConnectorsTask : MonitoringTaskHandler {

    override fun execute(args: Map<String, Any?>) {
        throw NullPointerException()
    }

    fun parseConnectorId(array: JSONArray): String {
        throw NullPointerException()
    }

    /**
     * Logs the error with its code; the post below is skipped when MonitoringFactory.handler is null.
     */
    fun reportFailure(e:Exception) {
        LPLog.e(TAG, ErrorCode.ERR_00000163, "Failed to get connector information: $e")
        // Failures are handed over on the monitoring handler's thread
        MonitoringFactory.handler?.post {
        }
    }
    
    companion object {
        private const val TAG = "ACCDNConnectorsTask"
    }
}
