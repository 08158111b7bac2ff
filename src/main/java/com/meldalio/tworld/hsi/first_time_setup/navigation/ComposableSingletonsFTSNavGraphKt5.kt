/*
 * Hosts the "await gateway upgrade" step. It gets a Hilt view model, collects its state and
 * renders the screen. Each screen event is answered with analytics whose labels depend on the
 * routerType held by the view model's ftsDelegate. Only the No button navigates, to the Wi-Fi
 * permission route, and it does so whatever the router type.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.await_upgrade.FTSAwaitGatewayUpgradeEvent
import com.meldalio.tworld.hsi.first_time_setup.await_upgrade.FTSAwaitGatewayUpgradeScreen
import com.meldalio.tworld.hsi.first_time_setup.await_upgrade.FTSAwaitGatewayUpgradeViewModel
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/** Destination content for the "await gateway upgrade" step; analytics differ for Nokia gateways. */
internal val ftsAwaitGatewayUpgradeDestination: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel: FTSAwaitGatewayUpgradeViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSAwaitGatewayUpgradeScreen(state) { event: FTSAwaitGatewayUpgradeEvent ->
        val ftsDelegate = viewModel.ftsDelegate
        // ftsDelegate is read inside the handler, so each event uses the routerType current at
        // click time.
        if (event == FTSAwaitGatewayUpgradeEvent.OnYesButtonClicked) {
            // For RouterType.NOKIA, Yes records a click plus a confirmation screen view. Any other
            // type records only a status-check screen view.
            if (ftsDelegate.routerType == RouterType.NOKIA) {
                viewModel.trackEvent("Nokia GW Upgrade In Progress Yes", "Button Click", "Yes")
                viewModel.trackEvent("GW Upgrade In Progress Confirmed", "Screen", "hang Tight")
            } else {
                viewModel.trackEvent("GW Upgrade Not Nokia Details", "Screen", "Check Gateway Status")
            }
        } else if (event == FTSAwaitGatewayUpgradeEvent.OnNoButtonClicked) {
            if (ftsDelegate.routerType == RouterType.NOKIA) {
                viewModel.trackEvent("Nokia GW Upgrade In Progress No", "Button Click", "No")
            }
            // This navigation runs for every router type, after the optional NOKIA-only click
            // event.
            viewModel.navigationManager.navigateToRoute("fts_wifi_permission")
        } else if (event == FTSAwaitGatewayUpgradeEvent.OnCloseButtonClicked) {
            // Close only records analytics and does not navigate.
            if (ftsDelegate.routerType == RouterType.NOKIA) {
                viewModel.trackEvent("GW Upgrade In Progress Closed", "Button Click", "Close")
            } else {
                viewModel.trackEvent("GW Upgrade In Progress Closed", "Button Click", "Close")
            }
        } else if (event is FTSAwaitGatewayUpgradeEvent.OnToolbarButtonAnalyticsEvent && !event.isForBack) {
            // This branch is reached only for toolbar help presses, because the condition excludes
            // isForBack. A toolbar back press matches no branch and records nothing.
            if (ftsDelegate.routerType == RouterType.NOKIA) {
                viewModel.trackEvent("Check GW Upgrade In Progress Help", "Button Click", "Help")
            } else {
                viewModel.trackEvent("GW Upgrade Not Nokia Status Help", "Button Click", "Help")
            }
        }
    }
}
