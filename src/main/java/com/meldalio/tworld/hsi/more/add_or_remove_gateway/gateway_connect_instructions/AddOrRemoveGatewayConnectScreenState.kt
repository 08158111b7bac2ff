/*
 * State for the gateway connect screen, holding only the pull-to-refresh loading flag.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

data class AddOrRemoveGatewayConnectScreenState(
    val isPullToRefreshLoading: Boolean
)
