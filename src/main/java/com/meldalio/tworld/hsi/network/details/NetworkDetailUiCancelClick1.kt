/*
 * No-argument callback that forwards CancelAlertDialogClick to onEvent each time it is invoked.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUiWillDisconnectDismiss(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
