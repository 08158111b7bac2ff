/*
 * Captures one device and a callback; calling it with no arguments hands that device to the
 * callback.
 */
package com.meldalio.tworld.hsi.reusables.devices

import com.meldalio.tworld.routersdkinterface.domain.model.Device

class DeviceRowClickAction(
    private val onClicked: (Device) -> Unit,
    private val device: Device
) : () -> Unit {

    override fun invoke() {
        onClicked(device)
    }

}
