/*
 * A no-argument click action that sends OpenWPAEncryptionModeHelpBottomSheet to the given event
 * callback.
 */
package com.meldalio.tworld.hsi.network.details

internal class OpenWpaEncryptionHelpAction(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.OpenWPAEncryptionModeHelpBottomSheet)
    }

}
