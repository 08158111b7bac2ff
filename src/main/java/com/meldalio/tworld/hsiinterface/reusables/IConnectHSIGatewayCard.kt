package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Both click callbacks receive a UserRouter. onDetailsClick also passes two strings in an order
 * the implementation defines.
 */
interface IConnectHSIGatewayCard {
    /**
     * Composable method for render the Custom Leftpart of gateway card
     */
    @Composable
    fun showGatewayCard(routerType: RouterType, userRouter: UserRouter, routerName: String, routerId: String, onDeviceClick: (UserRouter) -> Unit, onDetailsClick: (UserRouter, String, String) -> Unit)
}
