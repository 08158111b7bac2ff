/*
 * Screen state for the gateway list; the defaults mean no rows and not loading.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

data class GatewayListScreenState(
    val items:List<AddOrRemoveGatewayRowItem> = emptyList(),
    val isLoading: Boolean = false
)
