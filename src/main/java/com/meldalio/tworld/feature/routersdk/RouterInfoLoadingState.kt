/*
 * Builds a reducer that starts a router info load and clears its failure flag.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

@Suppress("FunctionName")
private fun RouterInfoLoadingState(isSilentLoading: Boolean) = { curState: RouterMasterData ->
    curState.copy(
        isNetworkLoadingForRouter = !isSilentLoading,
        isNetworkCallFailedForRouter = false,
        isSwipeToLoadCallForRouterInfo = isSilentLoading,
    )
}
