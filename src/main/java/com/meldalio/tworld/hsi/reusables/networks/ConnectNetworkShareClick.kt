/*
 * Combines two callbacks into one click handler bound to a single network.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class ConnectNetworkShareClick(
    private val onShareWifiPasswordClickEvent: () -> Unit,
    private val onShareNetworkClicked: (Network) -> Unit,
    private val item: Network,
) : () -> Unit {
    override fun invoke() {
        // The share-event callback always runs before the network is passed on.
        onShareWifiPasswordClickEvent()
        onShareNetworkClicked(item)
    }
}
