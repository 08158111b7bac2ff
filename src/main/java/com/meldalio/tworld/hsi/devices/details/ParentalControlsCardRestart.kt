/*
 * Keeps the arguments for a parental controls card and, when invoked, hands them unchanged to the
 * ParentalControlsCard composable, so one object can redraw the card with the same device, time
 * zone and callbacks.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

/**
 * This composable component for Restarting the ParentalControlsCard Content.
 */
internal class ParentalControlsCardRestart(
    private val device: Device,
    private val gatewayTimeZone: String?,
    private val isCurrentDevice: Boolean,
    private val onAddMoreScheduleClick: () -> Unit,
    private val onScheduleListingClick: (Timeline, index: Int) -> Unit,
    private val onScheduleEnablementToggled: (Boolean) -> Unit,
    private val onDeviceEnablementToggled: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so reordering the constructor parameters does not change
        // which callback reaches which slot.
        ParentalControlsCard(
            device = device,
            gatewayTimeZone = gatewayTimeZone,
            isCurrentDevice = isCurrentDevice,
            onAddMoreScheduleClick = onAddMoreScheduleClick,
            onScheduleListingClick = onScheduleListingClick,
            onScheduleEnablementToggled = onScheduleEnablementToggled,
            onDeviceEnablementToggled = onDeviceEnablementToggled
        )
    }
}
