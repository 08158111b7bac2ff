/*
 * Holds the inputs of a router status card and replays them into RouterStatusCardContent when
 * invoked in a composition. Callers get a ready-made composable content block. The mesh utility
 * may be null and is forwarded unchanged. The analytics callback receives the master data and a
 * mesh count, and RouterStatusCardContent decides when it is called.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

internal class RouterStatusCardContentLambda(
    private val state: RouterMasterData,
    private val meshUtil: MeshUtil?,
    private val onAnalyticsEventMeshLoaded: (state: RouterMasterData, meshCount: Int) -> Unit,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerType: RouterType
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RouterStatusCardContent(
            state = state,
            meshUtil = meshUtil,
            onAnalyticsEventMeshLoaded = onAnalyticsEventMeshLoaded,
            routerIllustrationsUtility = routerIllustrationsUtility,
            routerType = routerType
        )
    }
}
