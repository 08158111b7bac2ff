package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * l10NValue is nullable here, so implementations must handle its absence when rendering.
 */
interface IHSIGatewayNotConnectedCard {
    /**
     * Composable method for render the Custom Leftpart of gateway disconnected card
     */
    @Composable
    fun showGatewayNotConnected(routerType: RouterType, routerName: String, title: String, l10NValue: String?, onClick: () -> Unit)
}
