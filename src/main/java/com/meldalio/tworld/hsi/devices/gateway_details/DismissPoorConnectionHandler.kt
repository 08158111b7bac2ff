/*
 * Curries an event sink into a no-argument callback that emits DismissPoorConnectionBS.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal val dismissPoorConnectionHandler: ((HSIGatewayDetailEvent) -> Unit) -> () -> Unit =
    { onEvent -> { onEvent(HSIGatewayDetailEvent.DismissPoorConnectionBS) } }
