package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * Needs routerId in addition to routerType; onClick itself receives no arguments.
 */
interface IHSIManageMyGatewayCard {
    /**
     * Composable method for render the Custom Manage my Gateway  card
     */
    @Composable
    fun showManageMyGatewayCard(routerType: RouterType, routerId: String, onClick: () -> Unit)

}
