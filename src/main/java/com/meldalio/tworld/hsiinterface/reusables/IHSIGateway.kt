package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.models.ConnectGatewayCardEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IHSIGateway {
    /**
     * The gateway card of a router, drawn from its observed state; card actions come back as
     * [ConnectGatewayCardEvent]s.
     */
    @Composable
    fun ConnectGatewayCard(
        routerType: RouterType,
        routerUniqueId: String,
        routerName: String,
        ssidName: String,
        fromLayout: String,
        onEvent: (ConnectGatewayCardEvent) -> Unit
    )
}
