/*
 * Click handler bound to one network that requests navigation to that network's detail view.
 */
package com.meldalio.tworld.hsi.reusables.networks

import com.meldalio.tworld.hsiinterface.reusables.models.NetworksListCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.Network

internal class NetworkCardContentDetailClick(
    private val onEvent: (NetworksListCardEvent) -> Unit,
    private val item: Network,
) : () -> Unit {
    override fun invoke() {
        // Only the ssid is sent, not the whole Network object.
        onEvent(NetworksListCardEvent.NavigateToNetworkDetail(item.ssid))
    }
}
