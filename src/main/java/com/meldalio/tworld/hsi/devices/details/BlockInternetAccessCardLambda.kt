/*
 * Holds a device, a current-device flag and a toggle callback so that BlockInternetAccessCard can
 * later be drawn with a plain invoke() call.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Device

class BlockInternetAccessCardLambda(private val device: Device, private val isCurrentDevice: Boolean,
                                    private val onDeviceEnablementToggled: (isEnabled: Boolean) -> Unit) {

    @Composable
    fun invoke() {
        BlockInternetAccessCard(
            device = device, isCurrentDevice = isCurrentDevice, onDeviceEnablementToggled = onDeviceEnablementToggled)
    }
}
