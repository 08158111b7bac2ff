/*
 * A no-argument click action that sends OpenWPAVersionHelpBottomSheet to the given event callback.
 */
package com.meldalio.tworld.hsi.network.details

internal class OpenWpaVersionHelpAction(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.OpenWPAVersionHelpBottomSheet)
    }

}
