/*
 * Sealed set of events a networks list card emits, each carrying a network id or a Network where
 * the handler needs one.
 */
package com.meldalio.tworld.hsiinterface.reusables.models

import com.meldalio.tworld.routersdkinterface.domain.model.Network

sealed class NetworksListCardEvent {

    /**
     * The id may be null, and isFromAddNewNetwork stays false unless the caller sets it.
     */
    data class NavigateToNetworkDetail(
        val id: String?,
        val isFromAddNewNetwork: Boolean = false,
    ) : NetworksListCardEvent()


    data class ZeroIndexNetwork(val network: Network) : NetworksListCardEvent()

    object ShowAllNetworkClicked : NetworksListCardEvent()

    object NavigateToAddNetwork : NetworksListCardEvent()

    data class OnShareNetworkClicked(val network: Network) : NetworksListCardEvent()
}
