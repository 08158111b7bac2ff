/*
 * Click callback that asks the screen to retry by sending OnTryAgainClick.
 */
package com.meldalio.tworld.hsi.network.details

internal class ConnectNetworkDetailsTryAgainClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ConnectNetworkDetailsEvent.OnTryAgainClick)
    }
}
