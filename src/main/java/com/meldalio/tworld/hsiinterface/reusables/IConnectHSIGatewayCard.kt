package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * onItemClicked receives the router's status; onMapDataUpdate its latitude, longitude and status.
 */
interface IConnectHSIGatewayCard {
    /**
     * Composable method for render the Custom Leftpart of gateway card
     */
    @Composable
    fun showGatewayCard(routerType: RouterType, userRouter: UserRouter, routerUniqueId: String, routerNetworkSsid: String, onItemClicked: (RouterStatus) -> Unit, onMapDataUpdate: (latitude: String, longitude: String, routerStatus: RouterStatus) -> Unit)
}
