package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

interface IHSIAdminPasswordManageGatewayCard {
    /**
     * The card of a router whose admin password is needed; a click asks for the password.
     */
    @Composable
    fun EnterAdminPasswordGatewayCard(
        routerType: RouterType?,
        routerName: String,
        connectedNetworkSsid: String,
        routerUniqueId: String,
        fromLayout: String,
        onEnterPasswordClick: () -> Unit,
    )
}
