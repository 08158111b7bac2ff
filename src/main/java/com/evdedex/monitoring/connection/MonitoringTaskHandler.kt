package com.evdedex.monitoring.connection

import java.util.HashMap

/**
 * A step of the monitoring flow, run with the arguments handed over by the previous step.
 */
interface MonitoringTaskHandler {
    fun execute(args: Map<String, Any?>)

    /**
     * For steps that read no keys; each call passes a new, empty, mutable map.
     */
    fun executeWithEmptyArgs() {
        execute(HashMap())
    }
}
