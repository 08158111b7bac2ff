/*
 * Adds exactly one lazy-list item, with no leading spacer, that renders HSITroubleshootGateway;
 * its click emits OnTroubleshootGatewayClick.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.troubleshootGatewayItem(
    state: HSIGatewayDetailScreenState,
    onEvent: (HSIGatewayDetailEvent) -> Unit,
) {
    // The item is always added; isTroubleshootSectionVisible is only passed on to
    // HSITroubleshootGateway.
    item(
        content = {
            val isTroubleshootSectionVisible = state.isTroubleshootSectionVisible
            HSITroubleshootGateway(isVisible = isTroubleshootSectionVisible) {
                onEvent(HSIGatewayDetailEvent.OnTroubleshootGatewayClick)
            }
        }
    )
}
