/*
 * A no-argument click action that sends OpenFrequencyBandHelpBottomSheet to the given event
 * callback.
 */
package com.meldalio.tworld.hsi.network.details

internal class OpenFrequencyBandHelpAction(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.OpenFrequencyBandHelpBottomSheet)
    }
}
