/*
 * Wraps a network list in a reducer that stores it for the router and ends the networks load as
 * successful, clearing the failure, swipe-to-load and legacy flags.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

private class SetNetworksList(
    val networksList: List<Network>?
) : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForNetworks = false,
            networkListForRouter = networksList ?: emptyList(),
            isNetworkCallFailedForNetworks = false,
            isSwipeToLoadCallForMaster = false,
            isLegacyNetworkRouterResponseForNetworks = false
        )
    }
}
