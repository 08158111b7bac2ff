/*
 * Wraps a mesh-list Resource in a reducer that stores its data as the fallback mesh list after
 * router info and ends that load.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.twcoreinterface.data.Resource

private class SetMeshFallbackList(
    val res: Resource<List<MeshUIData>>
) : (RouterMasterData) -> RouterMasterData {

    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForMeshListAfterGetRouterInfo = false,
            listOfMeshFallbackAfterGetRouterInfo = res.data ?: emptyList(),
            isFallbackPreparedForMeshListAfterGetRouterInfo = false
        )
    }
}
