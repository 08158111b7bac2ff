/*
 * Handles a frequency picker selection by sending the chosen index as an UpdateFrequecyVersion
 * event, then setting the shared save/cancel flag so those buttons appear after any change.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

internal class FrequencyChangeHandler(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val showSaveCancelButton: MutableState<Boolean>
): (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onEvent.invoke(
            ConnectNetworkDetailsEvent.UpdateFrequecyVersion(
                index = selectedIndex
            )
        )
        showSaveCancelButton.setFlagTrue()
    }
}
