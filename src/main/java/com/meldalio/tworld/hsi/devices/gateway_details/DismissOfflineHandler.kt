/*
 * Curries an event sink into a no-argument callback that emits DismissOfflineBS.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal val dismissOfflineHandler: ((HSIGatewayDetailEvent) -> Unit) -> () -> Unit =
    { onEvent -> { onEvent(HSIGatewayDetailEvent.DismissOfflineBS) } }
