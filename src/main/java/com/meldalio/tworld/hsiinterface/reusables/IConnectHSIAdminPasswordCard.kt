package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * The click callback takes no arguments, so the caller must capture any router context.
 */
interface IConnectHSIAdminPasswordCard {
    /**
     * Composable method for render the admin password card
     */
    @Composable
    fun showAdminPasswordCard(routerType: RouterType, routerName: String, routerId: String, onAdminPasswordClicked: () -> Unit)
}
