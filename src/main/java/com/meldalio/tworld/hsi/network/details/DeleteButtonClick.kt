/*
 * Click callback that sends a delete-confirmation event for the network it was created with.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class DeleteButtonClick(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val networkModel: Network,
) : () -> Unit {
    override fun invoke() {
        onEvent.invoke(ConnectNetworkDetailsEvent.NetworkDetailsDeleteAlert(networkModel))
    }
}
