/*
 * Builds a reducer that copies the given network, a snapshot of the view model's networks and its
 * selected index into screen state.
 */
package com.meldalio.tworld.hsi.network.details

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.routersdkinterface.domain.model.Network

class ScreenStateUpdate4(private val model: ConnectNetworkDetailsViewModel, private val network: Network?) :
    ((ConnectNetworkDetailsScreenState) -> ConnectNetworkDetailsScreenState) {
    override fun invoke(current: ConnectNetworkDetailsScreenState): ConnectNetworkDetailsScreenState {
        return current.copy(
            network = network,
            networkList = model.networks.toList(),
            selectedRouterIndex = model.selectedNetworkIndex,
            isHiddenToggleSelected = network != null && network.isBroadcastEnabled == false
        )
    }
}
