/*
 * A no-argument callback that sends DismissHelpBottomSheet to onEvent on every invoke.
 */
package com.meldalio.tworld.hsi.network.details

internal class HelpBottomSheetDismissLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.DismissHelpBottomSheet)
    }
}
