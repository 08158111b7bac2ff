/*
 * Curries an event sink into a no-argument callback that emits OnTryAgainClick.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal val tryAgainClickHandler: ((HSIGatewayDetailEvent) -> Unit) -> () -> Unit =
    { onEvent -> { onEvent(HSIGatewayDetailEvent.OnTryAgainClick) } }
