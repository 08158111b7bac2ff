/*
 * Turns a network click into a network-change event that carries that network and passes it to the
 * supplied callback.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.routersdkinterface.domain.model.Network

class NetworkChangeClickAction(
    private val onEvent: (HSIOverviewEvent) -> Unit
): (Network) -> Unit  {

    override fun invoke(network: Network) {
        onEvent(HSIOverviewEvent.OnNetworkChangeClickEvent(network))
    }
}
