/*
 * Binds one device to a click callback, so a no-argument click call passes that device on.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

class DeviceClickAction(
    val onClicked: (Device) -> Unit,
    val device: Device
) : () -> Unit{

    override fun invoke() {
        onClicked(device)
    }

}
