/*
 * Registers the gateway setup card as an injectable singleton that draws
 * ConnectSetupGatewayCardItem.
 */
package com.meldalio.tworld.hsi.reusables.setup_my_gateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSISetupCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class ConnectSetupMyGatewayCardImpl @Inject constructor() : IConnectHSISetupCard {
    @Composable
    override fun showSetupCard(routerType: RouterType, onSetupMyGatewayClicked: () -> Unit) {
        // routerType is never read, so every router type gets the same card.
        ConnectSetupGatewayCardItem(onSetupMyGatewayClicked)
    }
}
