package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIManageGateway

/**
 * Lazy list item that shows the "manage gateway" content provided by [IConnectHSIManageGateway].
 *
 * The manage callback is remembered per [handleAction] and wraps it in a [ManageGatewayAction].
 *
 * **Depends on:** [IConnectHSIManageGateway.showManageGateway] (module-provided UI),
 * [ManageGatewayAction]
 *
 * @see IConnectHSIManageGateway
 */
private class ManageGatewayItem(
    private val gateway: IConnectHSIManageGateway,
    private val handleAction: (ConnectMapEvents) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Keyed on handleAction, so recomposition reuses the same ManageGatewayAction. A new
        // wrapper is built only when a different handleAction instance is passed in.
        val onManage = remember(handleAction) {
            ManageGatewayAction(handleAction)
        }
        gateway.showManageGateway(onManage)
    }
}
