package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * onClick receives a String chosen by the implementation, unlike the no-argument callbacks of the
 * other cards.
 */
interface IHSIGateway {
    /**
     * Composable method for render the Custom Leftpart of gateway card
     */
    @Composable
    fun showGateway(routerType: RouterType, routerId: String, routerStatus: String, routerName: String, l10NValue: String, onClick: (String) -> Unit)


}
