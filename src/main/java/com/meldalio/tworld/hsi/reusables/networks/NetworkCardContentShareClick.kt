/*
 * Adapts the event callback into a handler that wraps whatever Network it receives in a share
 * event.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkCardContentShareClick(
    private val onEvent: (NetworksListCardEvent) -> Unit,
) : (Network) -> Unit {
    override fun invoke(network: Network) {
        // Unlike the detail handler, the whole network object is forwarded.
        onEvent(NetworksListCardEvent.OnShareNetworkClicked(network))
    }
}
