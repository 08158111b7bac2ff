/*
 * Sends CancelAlertDialogClick to onEvent on each invoke; it behaves the same as
 * NetworkDetailUICancelLambda1.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUICancelLambda10(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
