/*
 * A no-argument callback that sends CancelAlertDialogClick to onEvent when invoked.
 */
package com.meldalio.tworld.hsi.network.details

internal class NetworkDetailUICancelLambda1(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.CancelAlertDialogClick)
    }
}
