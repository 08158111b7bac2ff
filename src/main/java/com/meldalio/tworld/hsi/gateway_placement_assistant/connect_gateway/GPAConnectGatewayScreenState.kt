/*
 * Holds the connect-gateway screen's illustration as a drawable resource id.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway

data class GPAConnectGatewayScreenState(
    val screenIllustration: Int
)
