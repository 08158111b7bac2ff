/*
 * Provides a reducer that ends a networks load as failed and clears swipe-to-load and the
 * legacy-response flag; unlike SetNetworksError, it reads no status code.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

private object SetNetworksFlagTrue : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForNetworks = false,
            isNetworkCallFailedForNetworks = true,
            isSwipeToLoadCallForMaster = false,
            isLegacyNetworkRouterResponseForNetworks = false
        )
    }
}
