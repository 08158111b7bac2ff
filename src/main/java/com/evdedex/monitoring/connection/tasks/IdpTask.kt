/*
 * Reads the connector id that the previous step hands over under the "connectorId" key and keeps
 * it in connectorId.
 */
package com.evdedex.monitoring.connection.tasks

import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler

internal class IdpTask : MonitoringTaskHandler {

    val TAG: String? = "IdpTask"

    var connectorId: String? = null

    override fun execute(args: Map<String, Any?>) {
        LPLog.j(TAG, "executeNextTask: Starting $TAG")
        // A missing key or a null value gives null; a value that is not a String throws
        // ClassCastException.
        connectorId = args["connectorId"] as String?
        throw NullPointerException()
    }
}
