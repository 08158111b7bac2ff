package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * title and l10NValue are both non-null here, unlike IHSIGatewayNotConnectedCard, where l10NValue
 * may be null.
 */
interface IHSIAdminPasswordManageGatewayCard {
    /**
     * Composable method for render the Custom Leftpart of gateway disconnected card when Router is connected
     */
    @Composable
    fun showAdminPasswordManageGatewayCard(routerType: RouterType, title: String, l10NValue: String, routerName: String, routerId: String, onClick: () -> Unit)

}
