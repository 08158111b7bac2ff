/*
 * No-argument callback whose invoke forwards CancelAlertDialogClick to onEvent, carrying no other
 * data.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUiMayDisconnectDismiss(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
