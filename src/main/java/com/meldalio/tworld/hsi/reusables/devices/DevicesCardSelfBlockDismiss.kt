/*
 * Closes the self-block prevention popup by setting its state to false.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

internal class DevicesCardSelfBlockDismiss(
    private val card: HSIDevicesCardImpl,
    private val isSelfBlockPreventionPopupVisible: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        HSIDevicesCardImpl.setStateValue(isSelfBlockPreventionPopupVisible, false)
        // The confirm click is tracked only after the popup state is cleared, and null is passed
        // as the last argument.
        card.connectDevicesCardHelper.trackEvent(
            "Device Manage-Online Block Internet Denied Confirm",
            "Button Click",
            "Block Internet Popup",
            null
        )
    }
}
