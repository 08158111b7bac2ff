/*
 * Provides a reducer that marks the mesh list after router info as loading and clears the
 * fallback-prepared flag, leaving the current fallback list untouched.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

private object ResetMeshFallbackFlag : (RouterMasterData) -> RouterMasterData {
    override fun invoke(curState: RouterMasterData): RouterMasterData {
        return curState.copy(
            isNetworkLoadingForMeshListAfterGetRouterInfo = true,
            isFallbackPreparedForMeshListAfterGetRouterInfo = false
        )
    }
}
