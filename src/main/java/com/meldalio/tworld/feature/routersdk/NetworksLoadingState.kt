/*
 * Builds a reducer that starts a networks load, clearing its failure and legacy-response flags.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

@Suppress("FunctionName")
private fun NetworksLoadingState(isSilentLoading: Boolean) = { curState: RouterMasterData ->
    curState.copy(
        isNetworkLoadingForNetworks = !isSilentLoading,
        isNetworkCallFailedForNetworks = false,
        isSwipeToLoadCallForMaster = isSilentLoading,
        isLegacyNetworkRouterResponseForNetworks = false,
    )
}
