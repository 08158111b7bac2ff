/*
 * Builds a state reducer that ends the mesh-list load after router info, empties its fallback list
 * and marks that fallback as prepared.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

private object ClearMeshFallbackList : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForMeshListAfterGetRouterInfo = false,
            listOfMeshFallbackAfterGetRouterInfo = emptyList(),
            isFallbackPreparedForMeshListAfterGetRouterInfo = true
        )
    }
}
