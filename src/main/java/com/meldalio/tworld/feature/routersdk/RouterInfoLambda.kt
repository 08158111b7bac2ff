/*
 * Marks router info loading as started on a copy of the master data, setting in-progress and
 * clearing the success, error and timeout flags.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

internal object RouterInfoLambda : (RouterMasterData) -> RouterMasterData {
    override fun invoke(routerMasterDataLocal: RouterMasterData) =
        routerMasterDataLocal.copy(
            routerInfoLoadSucceeded = false,
            routerInfoLoadError = null,
            routerInfoLoadInProgress = true,
            routerInfoLoadTimedOut = false
        )
}
