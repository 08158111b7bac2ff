/*
 * Reducer that opens the add-new-network alert dialog and stores the network carried by the
 * triggering event.
 */
package com.meldalio.tworld.hsi.network.details

internal class ConnectNetworkDetailsViewModelOnEvent9(
    private val event: ConnectNetworkDetailsEvent,
) : (ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState {
    /**
     * The event must be NetworkDetailsAddNewNetworkAlert, or the cast throws ClassCastException.
     */
    override fun invoke(state: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState =
        state.copy(
            networkDetailsAddNewNetworkAlertDialog = true,
            network = (event as ConnectNetworkDetailsEvent.NetworkDetailsAddNewNetworkAlert).network,
        )
}
