package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * Router type is the only input besides the setup click callback.
 */
interface IConnectHSISetupCard {
    /**
     * Composable method for render the Custom HSI Setup card.
     */
    @Composable
    fun showSetupCard(routerType: RouterType, onSetupClick: () -> Unit)
}
