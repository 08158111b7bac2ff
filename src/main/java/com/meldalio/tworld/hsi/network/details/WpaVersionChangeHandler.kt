/*
 * Turns a WPA version picker selection into events for the screen, then sets the shared
 * save/cancel flag.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

// Selecting another WPA version also resets the dependent values.
internal class WpaVersionChangeHandler(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val showSaveCancelButton: MutableState<Boolean>
): (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        onEvent.invoke(
            ConnectNetworkDetailsEvent.UpdateEncryptionVersion(selectedIndex)
        )
        // Sent after the version update, so the reset runs once the new version has already been
        // dispatched.
        onEvent.invoke(ConnectNetworkDetailsEvent.InitializeValue)
        showSaveCancelButton.setFlagTrue()
    }
}
