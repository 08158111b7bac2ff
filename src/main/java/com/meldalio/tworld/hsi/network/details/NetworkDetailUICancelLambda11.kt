/*
 * Sends CancelAlertDialogClick to onEvent on each invoke, just like the other cancel callbacks.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUICancelLambda11(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
