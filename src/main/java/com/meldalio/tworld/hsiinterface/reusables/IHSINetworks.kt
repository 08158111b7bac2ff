/*
 * Declares a composable that shows a router's networks and passes its events back untyped as Any.
 */
package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface IHSINetworks {
    @Composable
    fun showNetworks(
        routerUniqueId: String,
        modifier: Modifier,
        onShareWifiPasswordClickEvent: () -> Unit,
        showAll: Boolean,
        maxItems: Int?,
        onEvent: (Any) -> Unit
    )

    /**
     * This is a suspend function, so callers must run it from a coroutine.
     */
    suspend fun fetchNetworks(routerUniqueId: String)
}
