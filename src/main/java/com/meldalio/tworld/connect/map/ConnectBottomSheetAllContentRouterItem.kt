/*
 * Renders one router row of a lazy list through the injected gateway card provider. It passes the
 * router's type, id and network name, along with click and secondary-action callbacks bound to
 * that router and the shared action handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

class ConnectBottomSheetAllContentRouterItem constructor(
    private val items: List<Any>,
    private val iConnectHSIGatewayCard: IConnectHSIGatewayCard,
    private val handleAction: (Any?) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws unless the item at this index is a router.
        val router = (items[index] as UserRouter)
            iConnectHSIGatewayCard.showGatewayCard(
                router.routerType,
                router,
                router.routerUniqueId,
                router.networkSSID ?: "",
                onCardClicked = RouterCardClickAction(router,handleAction, index),
                onCardSecondaryActionClicked = RouterCardSecondaryAction(handleAction,router)
            )
    }
}
