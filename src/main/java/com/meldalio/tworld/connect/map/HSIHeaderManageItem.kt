/*
 * Lazy-list header item that shows the manage-gateway card and reports its click as
 * OnClickedManageGateway. Unlike the MANAGE branch in HSIHeaderItemContent, it needs no router
 * list or index.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway

class HSIHeaderManageItem(
    private val gateway: IConnectHSIManageGateway,
    private val handleAction: (ConnectMapEvents) -> Unit
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        gateway.showManageGateway {
            handleAction(ConnectMapEvents.OnClickedManageGateway)
        }
    }
}
