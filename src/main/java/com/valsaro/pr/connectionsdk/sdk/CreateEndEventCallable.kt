package com.valsaro.pr.connectionsdk.sdk

import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import java.util.concurrent.Callable

class CreateEndEventCallable(
    private val componentId: String?,
    private val eventCode: Int,
    private val launchId: String,
    private val durationMillis: Long
) : Callable<Map<String, Any?>> {
    override fun call(): Map<String, Any?> = TmoAnalyticsSdk.send(
        mapOf(
            "event_type" to "app_end", "component_id" to componentId, "event_code" to eventCode,
            "launch_id" to launchId, "duration_ms" to durationMillis
        )
    )
}
