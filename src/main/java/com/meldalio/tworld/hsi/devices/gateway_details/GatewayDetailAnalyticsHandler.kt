package com.meldalio.tworld.hsi.devices.gateway_details

/**
 * Analytics handler for bridging devices loaded events.
 */
internal class GatewayDetailAnalyticsHandler(
    private val onEvent: (HSIGatewayDetailEvent) -> Unit
) : (Int) -> Unit {
    /**
     * Passes the loaded device count through unchanged as an analytics event.
     */
    override fun invoke(deviceCount: Int) {
        onEvent(HSIGatewayDetailEvent.OnDevicesLoadedAnalytics(deviceCount))
    }
}
