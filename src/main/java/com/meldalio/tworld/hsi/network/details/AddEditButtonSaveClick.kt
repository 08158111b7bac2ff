/*
 * Turns a save click into a confirmation event whose type depends on whether the screen is adding
 * a new network or editing an existing one.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class AddEditButtonSaveClick(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val network: Network,
) : () -> Unit {
    override fun invoke() {
        // Both events carry the same network; only the event type differs.
        if (state.isFromAddNewNetwork) {
            onEvent.invoke(ConnectNetworkDetailsEvent.NetworkDetailsAddNewNetworkAlert(network))
        } else {
            onEvent(ConnectNetworkDetailsEvent.NetworkDetailsSavedAlert(network))
        }
    }
}
