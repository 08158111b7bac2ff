/*
 * Supplies the composable content for three gateway destinations: the gateway list, the connect
 * instructions and the admin password screen. Each lambda gets its Hilt view model from the
 * current view model store owner and collects that model's state with lifecycle awareness. It then
 * hands the state and an event callback to the screen. The list and password screens send events
 * straight to their view model's onEvent. Connect-screen events go through handleConnectEvent
 * instead.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.navigation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password.AddOrRemoveGatewayAdminPasswordScreen
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_admin_password.AddOrRemoveGatewayAdminPasswordViewModel
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions.AddOrRemoveGatewayConnectEvent
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions.AddOrRemoveGatewayConnectScreen
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions.AddOrRemoveGatewayConnectViewModel
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing.AddOrRemoveGatewayListScreen
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing.AddOrRemoveGatewayListViewModel

// Composable content of the add/remove gateway navigation destinations.
object ComposableSingletonsAddOrRemoveGatewayNavigation {

    /**
     * The screen is called as an extension on the bound onEvent reference, so the callback is the
     * receiver and the state is the argument.
     */
    @JvmField
    val gatewayListScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<AddOrRemoveGatewayListViewModel>()
        val value by viewModel.state.collectAsStateWithLifecycle()
        (viewModel::onEvent).AddOrRemoveGatewayListScreen(value)
    }

    /**
     * The callback wraps handleConnectEvent, so any connect event that matches none of its
     * branches does nothing.
     */
    @JvmField
    val gatewayConnectScreen: @Composable (NavBackStackEntry) -> Unit = {
        val kcamViewModel = hiltViewModel<AddOrRemoveGatewayConnectViewModel>()
        val value by kcamViewModel.state.collectAsStateWithLifecycle()
        val onEvent: (AddOrRemoveGatewayConnectEvent) -> Unit = { event -> handleConnectEvent(kcamViewModel, event) }
        onEvent.AddOrRemoveGatewayConnectScreen(value)
    }

    /**
     * Here the callback is passed as an ordinary second argument rather than as the receiver.
     */
    @JvmField
    val gatewayAdminPasswordScreen: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel = hiltViewModel<AddOrRemoveGatewayAdminPasswordViewModel>()
        val value by viewModel.state.collectAsStateWithLifecycle()
        AddOrRemoveGatewayAdminPasswordScreen(value, viewModel::onEvent)
    }

    /**
     * Maps each connect-screen event to analytics calls, a system settings launch or a network
     * re-check on the given view model.
     */
    private fun handleConnectEvent(
        kcamViewModel: AddOrRemoveGatewayConnectViewModel,
        event: AddOrRemoveGatewayConnectEvent
    ) {
        // A type check is used because this event carries a context, while the other events are
        // compared with ==.
        if (event is AddOrRemoveGatewayConnectEvent.OnGoToSettingsClicked) {
            kcamViewModel.trackEvent("Add New Gateway-Settings", "Button Click", "Go To Settings")
            // Opens the system Wi-Fi settings screen through its action string, started from the
            // context held by the event.
            val intent = Intent("android.settings.WIFI_SETTINGS")
            event.context.startActivity(intent)
        } else if (event == AddOrRemoveGatewayConnectEvent.OpenWhereIsPasswordScreen) {
            // Two calls are made in order: one records the screen view and the other records the
            // button click.
            kcamViewModel.trackEvent("Add New Gateway-Where Is Password", "Screen", "Where's My Password", attrScreenName = "Where's My Password")
            kcamViewModel.trackEvent("Add New Gateway-Finding Password", "Button Click", "Where Is My Wifi Password")
        } else if (event == AddOrRemoveGatewayConnectEvent.OnPulledToRefresh) {
            // Pull-to-refresh reruns network change detection and records no analytics.
            kcamViewModel.handleNetworkChangeDetection()
        } else if (event == AddOrRemoveGatewayConnectEvent.OnCloseButtonClick) {
            // Close is only tracked; this handler performs no navigation.
            kcamViewModel.trackEvent("Add New Gateway Password Close", "Button Click", "Close", attrScreenName = "Where's My Password")
        }
    }
}
