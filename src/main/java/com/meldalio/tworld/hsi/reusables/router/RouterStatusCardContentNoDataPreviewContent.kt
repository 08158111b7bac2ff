/*
 * Preview content that renders RouterStatusCardContent for an empty state. It uses a
 * default-constructed RouterMasterData, a no-op analytics callback, a fresh illustrations utility
 * and a fixed router type.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

internal class RouterStatusCardContentNoDataPreviewContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No meshUtil argument is passed, so that parameter's default applies.
        RouterStatusCardContent(
            state = RouterMasterData(),
            onAnalyticsEventMeshLoaded = { _, _ -> },
            routerIllustrationsUtility = RouterIllustrationsUtility(),
            routerType = RouterType.ARCADYAN_KVD21
        )
    }
}
