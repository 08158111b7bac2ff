/*
 * Wraps a device callback in a class implementing (Device) -> Unit, forwarding each device to it
 * unchanged.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

class DeviceClickHandler(
    private val onDeviceClicked: (Device) -> Unit
) : (Device) -> Unit {

    override fun invoke(device: Device) {
        onDeviceClicked(device)
    }

}
