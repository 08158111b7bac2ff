/*
 * Holds the illustration the setup screen animates, plus an optional title value.
 */
package com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway

data class FTSConnectingToGatewayScreenState(
    val illustrationToShow: Int = 2131952154,
    val routerTitle: Int? = null
)
