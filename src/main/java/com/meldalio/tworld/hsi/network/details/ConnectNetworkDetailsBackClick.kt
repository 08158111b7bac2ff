/*
 * Click callback that reports a back press to the screen's event handler.
 */
package com.meldalio.tworld.hsi.network.details

internal class ConnectNetworkDetailsBackClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ConnectNetworkDetailsEvent.OnBackPressed)
    }
}
