/*
 * Adds exactly one lazy-list item that renders HSIGatewayDetailCard from the given screen state.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.gatewayDetailItem(state: HSIGatewayDetailScreenState) {
    item(
        content = {
            HSIGatewayDetailCard(state)
        }
    )
}
