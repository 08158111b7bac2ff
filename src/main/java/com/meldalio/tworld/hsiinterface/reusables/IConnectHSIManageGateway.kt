package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable

/**
 * Takes no router context; onClick alone drives the action.
 */
interface IConnectHSIManageGateway {
    /**
     * Composable method for render the Custom Leftpart of gateway manage card
     */
    @Composable
    fun showManageGateway(onClick: () -> Unit)
}
