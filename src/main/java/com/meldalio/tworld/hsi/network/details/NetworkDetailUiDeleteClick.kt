/*
 * Callback that wraps the network it was built with, possibly null, in a DeleteNetwork event for
 * onEvent.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkDetailUiDeleteClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val networkModel: Network?
) : () -> Unit {
    override fun invoke() {
        onEvent(ConnectNetworkDetailsEvent.DeleteNetwork(networkModel))
    }
}
