package com.valsaro.pr.connectionsdk.sdk

import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import java.util.concurrent.Callable

class CreateStartEventCallable(private val componentId: String?, private val launchId: String) : Callable<Map<String, Any?>> {
    override fun call(): Map<String, Any?> = TmoAnalyticsSdk.send(
        mapOf("event_type" to "app_start", "component_id" to componentId, "launch_id" to launchId)
    )
}
