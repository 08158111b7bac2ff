/*
 * Forwards CancelAlertDialogClick to onEvent whenever invoked; it holds no state of its own.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUiDeleteDismiss(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
