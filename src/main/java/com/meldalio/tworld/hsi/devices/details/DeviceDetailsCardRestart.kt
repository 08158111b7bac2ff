/*
 * Wraps a device so that invoking the instance as a composable renders DeviceDetailsCard for it.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Device

class DeviceDetailsCardRestart(
    private val device: Device,
) {
    @Composable
    operator fun invoke() {
        DeviceDetailsCard(device)
    }
}
