/*
 * Splits router status into three parts: an observed StateFlow of master data, a suspend fetch,
 * and a composable that reports the master data with an Int through two callbacks.
 */
package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterAPIType
import kotlinx.coroutines.flow.StateFlow

/**
 * The router status card; its data comes from the router's master data flow.
 */
interface IHSIRouterStatus {
    /**
     * It is composable, so it can only be called during composition, and the StateFlow it returns
     * always holds a current value.
     */
    @Composable
    fun observeRouterStatus(routerUniqueId: String): StateFlow<RouterMasterData>

    suspend fun fetchRouterStatus(routerUniqueId: String)

    @Composable
    fun showRouterStatus(
        routerUniqueId: String,
        routerAPIType: RouterAPIType,
        onLogRouterStatus: (RouterMasterData, Int) -> Unit,
        onAnalyticsEventMeshLoaded: (RouterMasterData, Int) -> Unit
    )
}
