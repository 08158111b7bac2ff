/*
 * Spinner callback for encryption mode: on each selection it sends UpdateEncryptionMode with the
 * chosen index, then InitializeValue, then calls setFlagTrue on showSaveCancelButton.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.MutableState

internal class EncryptionModeSelectedLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val showSaveCancelButton: MutableState<Boolean>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        onEvent(ConnectNetworkDetailsEvent.UpdateEncryptionMode(index))
        onEvent(ConnectNetworkDetailsEvent.InitializeValue)
        showSaveCancelButton.setFlagTrue()
    }
}
