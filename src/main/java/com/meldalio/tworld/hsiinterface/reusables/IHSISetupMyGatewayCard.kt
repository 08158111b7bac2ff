package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * Takes the same inputs as IHSIManageMyGatewayCard: routerType, routerId and a no-argument click
 * callback.
 */
interface IHSISetupMyGatewayCard {
    /**
     * Composable method for render the Custom HSI Setup My Gateway card.
     */
    @Composable
    fun showSetupMyGatewayCard(routerType: RouterType, routerId: String, onClick: () -> Unit)
}
