/*
 * Adapts a lazy list's per-index item content to HSICardsContent. Given an index, it takes the
 * item from items, treats it as a UserRouter, and renders that router's card. It uses the card
 * components and callback supplied at construction, together with the connected SSID read from
 * state.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IHSIAdminPasswordManageGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIGateway
import com.meldalio.tworld.hsiinterface.reusables.IHSIGatewayNotConnectedCard
import com.meldalio.tworld.hsiinterface.reusables.IHSIManageMyGatewayCard
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager

/**
 * Shows the card content of the router at [index] in [items].
 */
internal class HSICardsSectionItemsDefault4(
    private val items: List<Any?>,
    private val state: HomeScreenState,
    private val connectManageMyGatewayCard: IHSIManageMyGatewayCard,
    private val onEvent: (HomeScreenEvent) -> Unit,
    private val connectAdminPasswordManageGatewayCard: IHSIAdminPasswordManageGatewayCard,
    private val gatewayNotConnectedCard: IHSIGatewayNotConnectedCard,
    private val connectSetupMyGatewayCard: IHSISetupMyGatewayCard,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val connectGatewayInfoCard: IHSIGateway,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This cast throws if the item at this index is not a UserRouter, so items must contain
        // only routers.
        val router = items[index] as UserRouter

        // The arguments are positional and must stay in the same order as HSICardsContent's
        // parameters, and the SSID is read from state each time this composes.
        HSICardsContent(
            router,
            state.connectedNetworkSsid,
            connectManageMyGatewayCard,
            onEvent,
            connectAdminPasswordManageGatewayCard,
            gatewayNotConnectedCard,
            connectSetupMyGatewayCard,
            routerCommunicationManager,
            connectGatewayInfoCard
        )
    }
}
