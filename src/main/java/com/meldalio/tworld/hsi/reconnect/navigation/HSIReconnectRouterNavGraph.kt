package com.meldalio.tworld.hsi.reconnect.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.reconnect.autoReconnect.HSIAutoReconnectEvent
import com.meldalio.tworld.hsi.reconnect.autoReconnect.HSIAutoReconnectScreen
import com.meldalio.tworld.hsi.reconnect.autoReconnect.HSIAutoReconnectViewModel
import com.meldalio.tworld.hsi.reconnect.manualReconnect.HSIManualReconnectScreen
import com.meldalio.tworld.hsi.reconnect.manualReconnect.HSIManualReconnectViewModel
import com.meldalio.tworld.hsi.reconnect.reconnecting.HSIReconnectingScreen
import com.meldalio.tworld.hsi.reconnect.reconnecting.HSIReconnectingViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Reconnect router navigation graph — 3 screens.
 */

internal val autoReconnectScreen: @Composable (NavBackStackEntry) -> Unit = {
    val vm = hiltViewModel<HSIAutoReconnectViewModel>()
    val state by vm.state.collectAsStateWithLifecycle()
    // Back presses are consumed and ignored on this screen.
    BackHandler {}
    HSIAutoReconnectScreen(state = state) { event ->
        when {
            // Auto-connect is matched by equality, so it must be that exact value; any event that
            // matches neither branch falls through the when and is dropped without effect.
            event == HSIAutoReconnectEvent.OnAutoConnectClicked -> {
                // The reconnection callback fires before the analytics call, so tracking runs only
                // after the auto-connect request has been handed on.
                vm.routerReconnectionEvent.onAutoConnectClicked()
                vm.trackEvent("Autoconnect To Network Password Saved", "Button Click", "Autoconnect To Network", HSIAnalytics.buildModelNameMap(vm.routerType))
            }
            // This branch matches by type, so any instance of the skip event qualifies, not just
            // one value.
            event is HSIAutoReconnectEvent.OnSkipToHomeClicked -> {
                // Skipping to home is reported to the reconnection event holder as a cancellation,
                // not as a separate outcome.
                vm.routerReconnectionEvent.onCancelled()
                vm.trackEvent("Reconnect Network Password Saved Skip", "Button Click", "Skip", HSIAnalytics.buildModelNameMap(vm.routerType))
            }
        }
    }
}

/**
 * No event handler is passed, so this screen only renders state and sends no user input back to
 * its view model.
 */
internal val reconnectingScreen: @Composable (NavBackStackEntry) -> Unit = {
    val vm = hiltViewModel<HSIReconnectingViewModel>()
    val state by vm.state.collectAsStateWithLifecycle()
    // Back presses are consumed and ignored on this screen.
    BackHandler {}
    HSIReconnectingScreen(state = state)
}

/**
 * Unlike the auto screen, every event is forwarded unfiltered to the view model's own handler.
 */
internal val manualReconnectScreen: @Composable (NavBackStackEntry) -> Unit = {
    val vm = hiltViewModel<HSIManualReconnectViewModel>()
    val state by vm.state.collectAsStateWithLifecycle()
    // Back presses are consumed and ignored on this screen.
    BackHandler {}
    HSIManualReconnectScreen(state = state, onEvent = vm::onEvent)
}

// Registers the reconnect screens; each route takes an optional routerUniqueId argument that defaults to "".
fun NavGraphBuilder.hsiReconnectRouterNavGraph() {
    // The query-string form lets callers omit routerUniqueId; hiltViewModel scopes each view model
    // to the back stack entry, so it can read that argument from its saved state.
    addTlifeComposable(
        route = "hsi_auto_reconnect_wifi?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        // The screen lambdas receive the entry but never read it directly.
        autoReconnectScreen(it)
    }

    // Same argument shape as the auto-reconnect route, differing only in the path prefix.
    addTlifeComposable(
        route = "hsi_wifi_connection_in_progress?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        reconnectingScreen(it)
    }

    // Callers must match this exact path prefix to reach the manual screen.
    addTlifeComposable(
        route = "hsi_manually_reconnect_wifi?routerUniqueId={routerUniqueId}",
        arguments = listOf(
            navArgument("routerUniqueId") { type = NavType.StringType; defaultValue = "" },
        )
    ) {
        manualReconnectScreen(it)
    }
}
