/*
 * No-op callback accepting a Device, used as the loading preview's link handler.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

internal data object OnlineDevicesCardContentPreviewWhileLoading2: (Device) -> Unit {
    override fun invoke(device: Device) {}
}
