/*
 * Curries an event sink into a no-argument callback that emits OpenGPA.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

internal val openGpaClickHandler: ((HSIGatewayDetailEvent) -> Unit) -> () -> Unit =
    { onEvent -> { onEvent(HSIGatewayDetailEvent.OpenGPA) } }
