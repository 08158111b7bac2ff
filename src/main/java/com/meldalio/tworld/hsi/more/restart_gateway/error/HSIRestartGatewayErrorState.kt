/*
 * Screen input: errorRouterIllustration has no default, and isLoading starts false.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error

data class HSIRestartGatewayErrorState(
    val isLoading: Boolean = false,
    val errorRouterIllustration: Int,
)
