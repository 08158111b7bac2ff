/*
 * Wraps a networks Resource in a reducer that ends the networks load as failed and records whether
 * the error's status code is 417.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.twcoreinterface.data.Resource

private class SetNetworksError(
    val response: Resource<List<Network>>
) : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForNetworks = false,
            isNetworkCallFailedForNetworks = true,
            isLegacyNetworkRouterResponseForNetworks = (response as Resource.Error).statusCode == 417
        )
    }
}
