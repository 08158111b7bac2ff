/*
 * Preview content for the normal case. It is built like the no-data preview, except that the
 * master data carries placeholderRouter as its router.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

internal class RouterStatusCardContentOKPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The empty callback discards analytics calls, and meshUtil keeps its default because it
        // is not passed.
        RouterStatusCardContent(
            state = RouterMasterData(
                router = placeholderRouter
            ),
            onAnalyticsEventMeshLoaded = { _, _ -> },
            routerIllustrationsUtility = RouterIllustrationsUtility(),
            routerType = RouterType.ARCADYAN_KVD21,
        )
    }
}
