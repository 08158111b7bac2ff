package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IHSIManageMyGatewayCard {
    /**
     * The manage-my-gateway card; a null router type shows the card without a known router.
     */
    @Composable
    fun ConnectManageMyGatewayCard(routerType: RouterType?, fromLayout: String, onManageClick: () -> Unit)
}
