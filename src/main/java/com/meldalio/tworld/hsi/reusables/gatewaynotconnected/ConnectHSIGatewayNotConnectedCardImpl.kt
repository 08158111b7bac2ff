/*
 * Injectable singleton that shows the gateway-not-connected card by passing its arguments to
 * ConnectHSIGatewayNotConnectedCardContent. The RouterIllustrationsUtility comes from the
 * constructor, not from callers, so callers supply only the router data and the click callback.
 */
package com.meldalio.tworld.hsi.reusables.gatewaynotconnected

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IConnectHSIGatewayNotConnectedCard
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class ConnectHSIGatewayNotConnectedCardImpl @Inject constructor(
    val routerIllustrationsUtility: RouterIllustrationsUtility
) : IConnectHSIGatewayNotConnectedCard {

    @Composable
    override fun showGatewayNotConnectedCard(
        routerType: RouterType,
        routerUniqueId: String,
        userRouter: UserRouter,
        routerNetworkSsid: String,
        onItemClicked: () -> Unit
    ) {
        // The injected utility is passed on so the content can look up the illustration that
        // matches routerType.
        ConnectHSIGatewayNotConnectedCardContent(
            routerType = routerType,
            routerIllustrationsUtility = routerIllustrationsUtility,
            onItemClicked = onItemClicked,
            routerNetworkSsid = routerNetworkSsid
        )
    }
}
