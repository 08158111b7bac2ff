/*
 * Curries an event sink into a per-device callback that emits OnDeviceClicked carrying the clicked
 * device.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal val deviceClickHandler: ((HSIGatewayDetailEvent) -> Unit) -> (Device) -> Unit =
    { onEvent -> { onEvent(HSIGatewayDetailEvent.OnDeviceClicked(it)) } }
