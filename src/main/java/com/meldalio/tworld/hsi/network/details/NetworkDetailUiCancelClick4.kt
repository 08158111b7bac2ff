/*
 * Sends CancelAlertDialogClick to onEvent on each invoke, identical in behaviour to its sibling
 * callbacks.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUiMayDisconnectCancelClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
