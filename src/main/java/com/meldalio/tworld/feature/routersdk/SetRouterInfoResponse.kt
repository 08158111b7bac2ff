/*
 * Wraps a router Resource in a reducer that stores its data as the router fetch response and ends
 * the router info load.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

private class SetRouterInfoResponse(
    private val response: Resource<Router>
) : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForRouter = false,
            routerFetchResponse = response.data,
            isNetworkCallFailedForRouter = false,
            isSwipeToLoadCallForRouterInfo = false
        )
    }
}
