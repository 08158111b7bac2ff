/*
 * Immutable row data for the gateway list: an identifier, an integer image value, optional title
 * and subtitle, and a router flag.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

data class AddOrRemoveGatewayRowItem(
    val routerUniqueId: String,
    val routerIllustration: Int,
    val title: String?,
    val subtitle: String?,
    val isHSILineRouter: Boolean
)
