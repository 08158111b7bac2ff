/*
 * Click handler that sends ConnectNetworkDetailsEvent.OpenHiddenHelpBottomSheet through onEvent
 * each time it is invoked.
 */
package com.meldalio.tworld.hsi.network.details

internal class OpenHiddenHelpLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.OpenHiddenHelpBottomSheet)
    }
}
