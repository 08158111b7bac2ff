package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * onClick carries no router, unlike in IConnectHSIGatewayCard, so callers must bind the router
 * themselves.
 */
interface IConnectHSIGatewayNotConnectedCard {
    /**
     * Composable method for render the Custom Leftpart of gateway disconnected card
     */
    @Composable
    fun showGatewayNotConnectedCard(routerType: RouterType, routerName: String, userRouter: UserRouter, title: String, onClick: () -> Unit)
}
