package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IHSIGatewayNotConnectedCard {
    /**
     * The card of a gateway the phone is not connected to; networkSsid may be null.
     */
    @Composable
    fun showGatewayNotConnected(
        routerType: RouterType?,
        routerName: String,
        networkSsid: String?,
        fromLayout: String,
        onClick: () -> Unit
    )
}
