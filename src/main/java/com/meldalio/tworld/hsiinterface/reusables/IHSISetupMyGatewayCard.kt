package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IHSISetupMyGatewayCard {
    /**
     * The card of a gateway still to be set up.
     */
    @Composable
    fun ConnectSetupMyGatewayCard(routerType: RouterType, fromLayout: String, onSetupMyGatewayClicked: () -> Unit)
}
