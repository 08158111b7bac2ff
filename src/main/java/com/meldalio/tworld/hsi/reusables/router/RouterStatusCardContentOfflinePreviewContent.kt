/*
 * Preview content showing the card for a router reported offline. It reuses placeholderRouter with
 * only its status replaced, plus the same no-op callback, utility and router type as the other
 * previews.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

internal class RouterStatusCardContentOfflinePreviewContent : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        RouterStatusCardContent(
            state = RouterMasterData(
                router = placeholderRouter.copy(
                    routerStatus = RouterStatus.OFFLINE
                )
            ),
            onAnalyticsEventMeshLoaded = { _, _ -> },
            routerIllustrationsUtility = RouterIllustrationsUtility(),
            routerType = RouterType.ARCADYAN_KVD21,
        )
    }
}
