/*
 * Switch callback for the hidden toggle: calls setFlagTrue on showSaveCancelButton first, then
 * sends EnableDisableToggle carrying the new checked value.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

internal class HiddenToggleLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val showSaveCancelButton: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        showSaveCancelButton.setFlagTrue()
        onEvent(ConnectNetworkDetailsEvent.EnableDisableToggle(isChecked))
    }
}
