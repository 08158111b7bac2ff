/*
 * Wraps a tapped Device in an OnDeviceClicked event and forwards it to the event handler, so it
 * can fill any (Device) -> Unit slot.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal class DeviceClickedCallback(
    private val onEvent: (HSIOverviewEvent) -> Unit
) : (Device) -> Unit {
    override fun invoke(device: Device) {
        onEvent(HSIOverviewEvent.OnDeviceClicked(device))
    }
}
