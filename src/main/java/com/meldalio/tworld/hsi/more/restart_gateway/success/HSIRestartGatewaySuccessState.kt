/*
 * Holds the animation resource the success screen displays.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.success

data class HSIRestartGatewaySuccessState(
    val successRouterIllustration: Int,
)
