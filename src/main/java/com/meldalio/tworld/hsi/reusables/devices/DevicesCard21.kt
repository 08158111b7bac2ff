/*
 * Closes the self-block prevention popup by writing false into its shared state through
 * HSIDevicesCardImpl.setStateValue.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

internal class DevicesCard21(
    private val isSelfBlockPreventionPopupVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        HSIDevicesCardImpl.setStateValue(isSelfBlockPreventionPopupVisible, false)
    }
}
