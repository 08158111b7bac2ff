package com.meldalio.tworld.hsi.reconnect.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.meldalio.tworld.hsi.reconnect.reconnecting.HSIReconnectingScreen
import com.meldalio.tworld.hsi.reconnect.reconnecting.HSIReconnectingScreenState
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

// Registers the reconnect screens; each route takes an optional routerUniqueId argument that defaults to "".
fun NavGraphBuilder.hsiReconnectRouterNavGraph() {
    // Query-style argument, so navigating to the bare route also matches and routerUniqueId then
    // reads as "".
    addTlifeComposable(
        route = "hsi_auto_reconnect_wifi?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        HSIAutoReconnectScreen()
    }

    addTlifeComposable(
        route = "hsi_wifi_connection_in_progress?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        // A fresh default state is built on each entry, so this route always shows the state's
        // default illustration.
        HSIReconnectingScreen(state = HSIReconnectingScreenState())
    }

    addTlifeComposable(
        route = "hsi_manually_reconnect_wifi?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        HSIManualReconnectScreen()
    }
}
