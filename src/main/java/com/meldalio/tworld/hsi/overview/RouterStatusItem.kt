/*
 * Hands rendering of the router status to an IHSIRouterStatus implementation for the given router
 * id, always with the HSI API type. Its two callbacks are turned into overview events.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType

class RouterStatusItem(
    private val routerStatus: IHSIRouterStatus,
    private val routerUniqueId: String,
    private val onEvent: (HSIOverviewEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        routerStatus.showRouterStatus(
            routerUniqueId,
            RouterAPIType.HSI,
            { routerMasterData, i ->
                onEvent(HSIOverviewEvent.OnLogRouterStatus(routerMasterData, i))
            },
            { status, size ->
                onEvent(HSIOverviewEvent.OnMeshDevicesLoaded(status, size))
            },
        )
    }
}
