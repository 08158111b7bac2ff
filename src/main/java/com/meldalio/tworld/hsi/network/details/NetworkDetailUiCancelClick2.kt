/*
 * Sends CancelAlertDialogClick to onEvent on every invoke, the same event as the dismiss
 * callbacks.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUiWillDisconnectCancelClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
